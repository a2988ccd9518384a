// Stand-in for the EasyUpiPayment library, written for this project. It is not the real library.
package com.shreyaspatil.easyupipayment.model;

/** Outcome of a payment. Callers rely on this order (ordinal 0, 1, 2). */
public enum TransactionStatus {
    FAILURE,
    SUCCESS,
    SUBMITTED
}
