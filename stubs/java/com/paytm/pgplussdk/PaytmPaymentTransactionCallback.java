/*
 * Stand-in for the Paytm payment gateway SDK (com.paytm.pgplussdk): how a transaction's outcome is
 * told.
 */
package com.paytm.pgplussdk;

import android.os.Bundle;

/**
 * Told how a transaction ended: a response from the gateway, or one of the errors and cancels.
 */
public interface PaytmPaymentTransactionCallback {

    void onTransactionResponse(Bundle response);

    void networkNotAvailable();

    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void onErrorLoadingWebPage(int errorCode, String message, String failingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String message, Bundle response);
}
