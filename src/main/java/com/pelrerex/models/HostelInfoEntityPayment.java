/*
 * Mutable holder of two ints, a hostel amount and hostelMul, both set by the constructor and
 * afterwards changed only through their setters, which store values without any check.
 */
package com.pelrerex.models;

public class HostelInfoEntityPayment {

    private int hostelAmount, hostelMul;

    public HostelInfoEntityPayment(int hostelAmount, int hostelMul) {
        this.hostelAmount = hostelAmount;
        this.hostelMul = hostelMul;
    }

    public int getHostelAmount() {
        return hostelAmount;
    }

    public void setHostelAmount(int hostelAmount) {
        this.hostelAmount = hostelAmount;
    }

    public int getHostelMul() {
        return hostelMul;
    }

    public void setHostelMul(int hostelMul) {
        this.hostelMul = hostelMul;
    }
}
