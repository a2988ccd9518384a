// Stand-in for the EasyUpiPayment library, written for this project. It is not the real library.
package com.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;

/**
 * A UPI payment request. No UPI app is reachable from this stand-in, so startPayment() reports the
 * payment as not made: onTransactionCompleted with status FAILURE, posted on the main thread.
 */
public class EasyUpiPayment {

    private static TransactionStatus nextStatus = TransactionStatus.FAILURE;

    private final String transactionId;
    private final String transactionRefId;
    private final String amount;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder b) {
        transactionId = b.transactionId;
        transactionRefId = b.transactionRefId;
        amount = b.amount;
    }

    /**
     * For tests only: the next startPayment() reports this status instead of FAILURE, once;
     * after that payments report FAILURE again.
     */
    public static synchronized void setNextStatus(TransactionStatus status) {
        nextStatus = status == null ? TransactionStatus.FAILURE : status;
    }

    private static synchronized TransactionStatus takeNextStatus() {
        TransactionStatus status = nextStatus;
        nextStatus = TransactionStatus.FAILURE;
        return status;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    /** Starts the payment; the outcome is reported to the listener on the main thread. */
    public void startPayment() {
        // Unlike the EasyUpiPayment library, which opens a UPI app for the user, this stub opens
        // nothing and reports onTransactionCompleted straight away; onTransactionCancelled is
        // never called here.
        final TransactionDetails details =
                new TransactionDetails(transactionId, transactionRefId, amount, takeNextStatus());
        final PaymentStatusListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onTransactionCompleted(details);
                }
            }
        });
    }

    /** Collects the payment fields; build() checks them. */
    public static class Builder {
        private final Activity activity;
        private PaymentApp paymentApp = PaymentApp.ALL;
        private String payeeVpa;
        private String payeeName;
        private String transactionId;
        private String transactionRefId;
        private String description;
        private String amount;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder with(PaymentApp app) {
            this.paymentApp = app;
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            this.payeeVpa = vpa;
            return this;
        }

        public Builder setPayeeName(String name) {
            this.payeeName = name;
            return this;
        }

        public Builder setTransactionId(String id) {
            this.transactionId = id;
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            this.transactionRefId = refId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            if (activity == null) {
                throw new IllegalStateException("Activity must not be null");
            }
            if (paymentApp == null) {
                throw new IllegalStateException("Payment app must not be null");
            }
            if (payeeVpa == null || payeeVpa.trim().isEmpty()) {
                throw new IllegalStateException("Payee VPA must not be empty");
            }
            if (transactionId == null || transactionId.trim().isEmpty()) {
                throw new IllegalStateException("Transaction ID must not be empty");
            }
            if (amount == null || !amount.matches("\\d+\\.\\d{2}")) {
                throw new IllegalStateException("Amount must have two decimal places, like 100.00");
            }
            return new EasyUpiPayment(this);
        }
    }
}
