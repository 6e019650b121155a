/*
 * Stand-in for the Paytm payment gateway SDK (com.paytm.pgplussdk): the order to pay.
 */
package com.paytm.pgplussdk;

import java.util.HashMap;
import java.util.Map;

/**
 * An order's parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH...).
 */
public class PaytmOrder {

    final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }
}
