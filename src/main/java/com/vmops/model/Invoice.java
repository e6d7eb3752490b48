/*
 * Invoice total plus its items; the item list exists from construction and is returned live, so
 * callers add items to it directly.
 */
package com.vmops.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Invoice {

    private BigDecimal amount;

    private List<InvoiceItem> invoiceItems = new ArrayList<InvoiceItem>();

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<InvoiceItem> getInvoiceItems() {
        return invoiceItems;
    }
}
