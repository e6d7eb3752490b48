/*
 * Tests a per-day charge added by CustomRateAdjuster, and the inclusive day count of DateUtils
 * across a daylight saving change.
 */
package common;

import com.vmops.model.Invoice;
import com.vmops.model.InvoiceItem;
import com.vmops.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Assert;
import org.junit.Test;

public class CustomRateAdjusterTest {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    public void testComputeAddsThreePerDayAcrossMonthEnd() throws Exception {
        Invoice invoice = new Invoice();
        invoice.setAmount(new BigDecimal("100.00"));
        InvoiceItem pending = new InvoiceItem();
        List<InvoiceItem> items = new ArrayList<InvoiceItem>();
        items.add(pending);

        // From the 28th of one month to the 3rd of the next, both counted, is 6 days; the asserts
        // expect 18.00 added, which is 3.00 a day, and a total of 118.00.
        BigDecimal total = new CustomRateAdjuster().compute(invoice, items, format.parse("2026-11-28"),
                format.parse("2026-12-03"), false);

        // The pending item was only in the list passed in, so the test expects compute to place
        // it, then the new item, in the invoice's own list.
        Assert.assertEquals(2, invoice.getInvoiceItems().size());
        Assert.assertSame(pending, invoice.getInvoiceItems().get(0));
        InvoiceItem added = invoice.getInvoiceItems().get(1);
        Assert.assertEquals(new BigDecimal("18.00"), added.getAmount());
        Assert.assertSame(invoice, added.getInvoice());
        Assert.assertEquals(new BigDecimal("118.00"), total);
    }

    @Test
    public void testDaysCountedAcrossDaylightSavingChange() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Made after the default zone is switched, because SimpleDateFormat takes the default
            // zone when constructed; the field format still uses the old zone.
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd");
            // The spring change makes these midnights 47 hours apart, yet counting calendar days
            // still gives 2 days between, plus 1.
            Assert.assertEquals(3, DateUtils.getDaysBetweenDatesInclusive(local.parse("2026-03-07"),
                    local.parse("2026-03-09")));
            Assert.assertEquals(1, DateUtils.getDaysBetweenDatesInclusive(local.parse("2026-11-01"),
                    local.parse("2026-11-01")));
        } finally {
            // The default zone is global to the JVM, so it is restored for the tests that follow.
            TimeZone.setDefault(saved);
        }
    }
}
