// Stand-in for the EasyUpiPayment library, written for this project. It is not the real library.
package com.shreyaspatil.easyupipayment.model;

/** What is reported back about one payment. */
public class TransactionDetails {
    private final String transactionId;
    private final String transactionRefId;
    private final String amount;
    private final TransactionStatus transactionStatus;

    public TransactionDetails(String transactionId, String transactionRefId, String amount,
            TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.transactionRefId = transactionRefId;
        this.amount = amount;
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public String getAmount() {
        return amount;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId
                + ", transactionRefId=" + transactionRefId
                + ", amount=" + amount
                + ", transactionStatus=" + transactionStatus + "}";
    }
}
