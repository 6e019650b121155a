/*
 * Stand-in for the Airpay payment gateway SDK (com.airpay.airpaysdk_simplifiedotp): the gateway's
 * mode, passed to AirpayActivity.
 */
package com.airpay.airpaysdk_simplifiedotp;

import java.io.Serializable;

/**
 * The gateway's mode (such as "mode_production") and its number.
 */
public class AirpayConfiguration implements Serializable {

    private final String mode;
    private final int code;

    public AirpayConfiguration(String mode, int code) {
        this.mode = mode;
        this.code = code;
    }
}
