/*
 * Two callbacks: one takes a payment amount string, one a show-button flag.
 */
package com.pelrerex.interfaces;

public interface IproceedPayment {
    void proceedPayment(String paymentAmount);
    void receiveNotification(boolean isShowButton);
}
