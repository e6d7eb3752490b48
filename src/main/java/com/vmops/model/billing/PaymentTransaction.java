/*
 * Immutable pair of a gateway transaction id and an amount; PaymentGatewayService fills the amount
 * with the caller's requested value.
 */
package com.vmops.model.billing;

import java.math.BigDecimal;

public class PaymentTransaction {

    private final String transactionId;

    private final BigDecimal amount;

    public PaymentTransaction(String transactionId, BigDecimal amount) {
        this.transactionId = transactionId;
        this.amount = amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
