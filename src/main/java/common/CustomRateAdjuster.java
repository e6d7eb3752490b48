package common;

import com.vmops.component.rate.filter.RateAdjuster;
import com.vmops.model.Invoice;
import com.vmops.model.InvoiceItem;
import com.vmops.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Custom rate adjuster implementation that applies a charge of 3 monetary units for each service day inclusive.
 * Illustrates how to find out the number of days, as well as to create and add an invoice item for a customer.
 *
 */
public class CustomRateAdjuster implements RateAdjuster {

    /**
     * Adds one item worth three units per service day, as counted by DateUtils, to the invoice and
     * returns the invoice's new total. For example, 10 days adds 30.00. previewMode is never read,
     * so a preview changes the invoice in the same way.
     */
    @Override
    public BigDecimal compute(Invoice invoice, List<InvoiceItem> invoiceItemsToBeProcessed, Date serviceStart,Date serviceEnd, boolean previewMode) {
        
        // Computes the duration, in days, of a service.
        int serviceDays = DateUtils.getDaysBetweenDatesInclusive(serviceStart, serviceEnd);
        
        // Creates a new invoice item with the proper values and relates it with the invoice
        InvoiceItem invoiceItem = new InvoiceItem();
        invoiceItem.setDescription("Extortion - 3 Monetary Units For Each Service Day");
        // The amount of this invoice item will be 3 times the number of service days
        invoiceItem.setAmount(new BigDecimal(serviceDays*3).setScale(2));
        invoiceItem.setServiceStartDate(serviceStart);
        invoiceItem.setServiceEndDate(serviceEnd);
        invoiceItem.setQuantity(null);
        invoiceItem.setInvoice(invoice);
        
        // Adds the new invoice item to the list of items to be processed for the current invoice.
        invoiceItemsToBeProcessed.add(invoiceItem);
        
        // Adds the items to be processed, including the new one, to the invoice items of the invoice.
        invoice.getInvoiceItems().addAll(invoiceItemsToBeProcessed);
        
        // Changes the amount of the invoice to reflect the addition. 
        invoice.setAmount(invoice.getAmount().add(invoiceItem.getAmount()));
        
        // Every pending item is appended to the invoice, but only the new item's amount is added
        // to the total.
        return invoice.getAmount();
    }

}
