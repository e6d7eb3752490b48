/*
 * One invoice line: description, amount, service period and quantity, with a link back to its
 * invoice. The period and quantity can only be set here.
 */
package com.vmops.model;

import java.math.BigDecimal;
import java.util.Date;

public class InvoiceItem {

    private String description;

    private BigDecimal amount;

    private Date serviceStartDate;

    private Date serviceEndDate;

    private BigDecimal quantity;

    /**
     * Setting this does not put the item into the invoice's list; the caller makes both links, and
     * CustomRateAdjusterTest checks both.
     */
    private Invoice invoice;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setServiceStartDate(Date serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public void setServiceEndDate(Date serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }
}
