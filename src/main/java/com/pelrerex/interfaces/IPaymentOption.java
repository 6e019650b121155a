package com.pelrerex.interfaces;

public interface IPaymentOption {
    /**
     * The charges and their tax as text, the amount, the final amount as text, who bears the
     * charges, and the chosen payment mode and gateway.
     */
    void paymentOption(String charges, String tax, int amount,
                       String finalAmount, String chargesBearer, String paymentMode, String paymentGateway);
}
