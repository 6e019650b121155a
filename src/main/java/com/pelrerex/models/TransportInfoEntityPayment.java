/*
 * Holds five int values about a transport payment and its late fine. The constructor sets all of
 * them together, and each can be changed later through its own setter; nothing here computes with
 * them.
 */
package com.pelrerex.models;

public class TransportInfoEntityPayment {

    /**
     * The = 0 initializers never show, because the only constructor assigns all five fields.
     */
    private int fineDays = 0, fineValue = 0, transportAmount, transportMul, lateFine = 0;

    /**
     * The arguments are positional ints, so swapping fineDays and fineValue, for example, still
     * compiles and silently stores them crosswise.
     */
    public TransportInfoEntityPayment(int fineDays, int fineValue, int transportAmount, int transportMul, int lateFine) {
        this.fineDays = fineDays;
        this.fineValue = fineValue;
        this.transportAmount = transportAmount;
        this.transportMul = transportMul;
        this.lateFine = lateFine;
    }

    public int getFineDays() {
        return fineDays;
    }

    public void setFineDays(int fineDays) {
        this.fineDays = fineDays;
    }

    public int getFineValue() {
        return fineValue;
    }

    public void setFineValue(int fineValue) {
        this.fineValue = fineValue;
    }

    public int getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(int transportAmount) {
        this.transportAmount = transportAmount;
    }

    public int getTransportMul() {
        return transportMul;
    }

    public void setTransportMul(int transportMul) {
        this.transportMul = transportMul;
    }

    public int getLateFine() {
        return lateFine;
    }

    public void setLateFine(int lateFine) {
        this.lateFine = lateFine;
    }
}
