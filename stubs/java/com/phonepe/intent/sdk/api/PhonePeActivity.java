/*
 * Stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk.api): the payment screen that a debit
 * intent opens. The payment service is not rebuilt; the screen answers unpaid: cancelled.
 */
package com.phonepe.intent.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets its result through {@link #answer} as soon as it opens and closes.
 */
public class PhonePeActivity extends Activity {

    /**
     * Sets the screen's result; the request is its intent.
     */
    public interface Answer {
        void answer(Activity screen);
    }

    /**
     * The only built-in answer is the buyer cancelling; only code among the tests replaces it.
     */
    public static Answer answer = screen -> screen.setResult(RESULT_CANCELED);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer.answer(this);
        finish();
    }
}
