package com.calbedor.upi.transport.model;

/**
 * A bank account as the bank reports it: its reference, masked number, the VPA that pays from it
 * and the length of its UPI PIN.
 */
public class Account {
    public String accRefNumber;
    public String maskedAccNo;
    public String bankId;
    public String vpa;
    public int dLength;

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getVpa() {
        return vpa;
    }

    public int getdLength() {
        return dLength;
    }
}
