/*
 * Stand-in for the Airpay payment gateway SDK (com.airpay.airpaysdk_simplifiedotp): a listener for
 * the transactions of a payment.
 */
package com.airpay.airpaysdk_simplifiedotp;

import java.util.ArrayList;

/**
 * Told the transactions of a payment.
 */
public interface ResponseMessage {
    void callback(ArrayList<Transaction> transactions, boolean success);
}
