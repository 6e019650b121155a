/*
 * Callback whose single method has the same four parameters as ILinearInstallment's.
 */
package com.pelrerex.interfaces;

public interface InstallmentDetails {
    void installmentDetails(String courseInstallment, String courseName,
                           String installmentAmount, int installmentPosition);
}
