/*
 * Stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk.api): the answer to PhonePe.shouldShow.
 */
package com.phonepe.intent.sdk.api;

/**
 * Told whether the PhonePe app can take the payment.
 */
public interface ShowPhonePeCallback {
    void onResponse(boolean show);
}
