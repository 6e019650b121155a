/*
 * Stand-in for the Paytm payment gateway SDK (com.paytm.pgplussdk), which no registry serves. The
 * payment service is not rebuilt: a transaction answers unpaid, through the callback's cancel.
 */
package com.paytm.pgplussdk;

import android.content.Context;

import java.util.Map;

/**
 * Runs one order's payment and tells the outcome to the callback, through {@link #answer}.
 */
public class PaytmPGService {

    /**
     * Tells the callback how the payment of the order (its parameters) ended.
     */
    public interface Answer {
        void answer(Map<String, String> order, PaytmPaymentTransactionCallback callback);
    }

    /**
     * The only built-in answer is the buyer backing out of the payment; only code among the tests
     * replaces it.
     */
    public static Answer answer = (order, callback) -> callback.onBackPressedCancelTransaction();

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * Takes the order to pay; the app passes null as the second argument.
     */
    public void initialize(PaytmOrder order, Object unused) {
        this.order = order;
    }

    /**
     * The two flags set options of the payment screen, which is not rebuilt.
     */
    public void startPaymentTransaction(Context context, boolean flag, boolean otherFlag, PaytmPaymentTransactionCallback callback) {
        answer.answer(order.params, callback);
    }
}
