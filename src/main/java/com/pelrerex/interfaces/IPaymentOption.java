package com.pelrerex.interfaces;

public interface IPaymentOption {
    /**
     * The amount is passed as a String, so callers parse it themselves; status is an int flag.
     */
    void paymentOption(String paymentModeName, String ppc, int status,
                       String paymentOptionLabel, String paymentOptionName, String paymentLogo, String amount_);
}
