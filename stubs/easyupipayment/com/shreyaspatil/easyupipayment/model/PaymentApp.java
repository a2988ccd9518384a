// Stand-in for the EasyUpiPayment library, written for this project. It is not the real library.
package com.shreyaspatil.easyupipayment.model;

/** Which UPI app the payment should be offered to. */
public enum PaymentApp {
    ALL,
    GOOGLE_PAY,
    PHONE_PE
}
