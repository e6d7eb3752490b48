package com.vmops.component.rate.filter;

import com.vmops.model.Invoice;
import com.vmops.model.InvoiceItem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A billing plug-in that may add charges to an invoice; it returns the invoice's new amount.
 */
public interface RateAdjuster {

    BigDecimal compute(Invoice invoice, List<InvoiceItem> invoiceItemsToBeProcessed, Date serviceStart,
            Date serviceEnd, boolean previewMode);
}
