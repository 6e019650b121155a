/*
 * Stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk.api): thrown when the SDK is used
 * before PhonePe.init.
 */
package com.phonepe.intent.sdk.api;

/**
 * The SDK was not initialised.
 */
public class PhonePeInitException extends Exception {

    public PhonePeInitException(String message) {
        super(message);
    }
}
