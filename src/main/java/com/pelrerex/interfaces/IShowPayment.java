/*
 * Callback with a single method that takes one status string.
 */
package com.pelrerex.interfaces;

public interface IShowPayment {
    void showPayment(String statusVal);
}
