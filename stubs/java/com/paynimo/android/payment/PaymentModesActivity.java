/*
 * Stand-in for the Paynimo payment gateway SDK (com.paynimo.android.payment), which no registry
 * serves. The payment service is not rebuilt: the payment screen answers unpaid (cancelled).
 */
package com.paynimo.android.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment screen, opened with the intent of {@link Factory#getAuthorizationIntent} and the
 * Checkout as the extra "checkoutData". It sets its result through {@link #answer} as soon as it
 * opens and closes; a paid answer gives back the Checkout, its response payload filled.
 */
public class PaymentModesActivity extends Activity {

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

    /**
     * Makes the intents that open the payment screen.
     */
    public static class Factory {

        /**
         * The flag chooses the payment flow of the screen, which is not rebuilt.
         */
        public static Intent getAuthorizationIntent(Context context, boolean paymentFlow) {
            return new Intent(context, PaymentModesActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer.answer(this);
        finish();
    }
}
