/*
 * Stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk.api), which no registry serves. The
 * payment service is not rebuilt: the PhonePe app counts as not installed, and a debit request opens
 * PhonePeActivity, which answers unpaid (cancelled).
 */
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

/**
 * The SDK's entry point. init must come first: it keeps the context that debit intents are made with.
 */
public class PhonePe {

    private static Context context;

    private PhonePe() {
    }

    public static void init(Context context) {
        PhonePe.context = context.getApplicationContext();
    }

    /**
     * Readies the SDK ahead of a payment; nothing to ready here.
     */
    public static void prime() {
    }

    /**
     * Answers at once: false, the PhonePe app is not installed.
     */
    public static void shouldShow(ShowPhonePeCallback callback) {
        callback.onResponse(false);
    }

    /**
     * The intent that opens the payment screen for this request, with the request's parts as extras
     * "data", "checksum", "url" and "headers".
     */
    public static Intent getTransactionIntent(TransactionRequest request) throws PhonePeInitException {
        if (context == null) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
        return new Intent(context, PhonePeActivity.class)
                .putExtra("data", request.data)
                .putExtra("checksum", request.checksum)
                .putExtra("url", request.url)
                .putExtra("headers", request.headers);
    }
}
