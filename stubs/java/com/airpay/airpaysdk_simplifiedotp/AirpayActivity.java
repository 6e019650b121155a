/*
 * Stand-in for the Airpay payment gateway SDK (com.airpay.airpaysdk_simplifiedotp), which no registry
 * serves. The payment service is not rebuilt: the payment screen answers unpaid (cancelled, no
 * transaction).
 */
package com.airpay.airpaysdk_simplifiedotp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment screen. It sets its result through {@link #answer} as soon as it opens and closes; a
 * paid answer carries the transactions as an ArrayList of Transaction under the extra "DATA".
 */
public class AirpayActivity extends Activity {

    /**
     * Sets the screen's result; the request (buyer, order, amount) is its intent's extras.
     */
    public interface Answer {
        void answer(Activity screen);
    }

    /**
     * The only built-in answer is the buyer cancelling: extras without "DATA". Only code among the
     * tests replaces it.
     */
    public static Answer answer = screen -> screen.setResult(RESULT_CANCELED, new Intent().putExtras(new Bundle()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer.answer(this);
        finish();
    }
}
