package common;

import com.vmops.model.Invoice;
import com.vmops.model.InvoiceItem;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the billing host's part for one invoice: arguments are the service start and end dates
 * (yyyy-MM-dd) and the invoice's current amount.
 */
public class RateAdjusterExample {

    public static void main(String[] args) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Invoice invoice = new Invoice();
        invoice.setAmount(new BigDecimal(args[2]));
        List<InvoiceItem> items = new ArrayList<InvoiceItem>();
        BigDecimal total = new CustomRateAdjuster().compute(invoice, items, format.parse(args[0]),
                format.parse(args[1]), false);
        InvoiceItem added = items.get(items.size() - 1);
        System.out.println("Added item: " + added.getDescription() + ", " + added.getAmount());
        System.out.println("Invoice total: " + total);
    }
}
