/*
 * Callback carrying installment text, course name, amount text and an int position.
 */
package com.pelrerex.interfaces;

public interface ILinearInstallment {
    void linearInstallment(String courseInstallment, String courseName,
                           String installmentAmount, int installmentPosition);
}
