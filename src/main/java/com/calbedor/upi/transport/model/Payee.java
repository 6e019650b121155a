/*
 * Mutable holder pairing a bamount string with a beneVpa string. Both fields are public, so
 * callers can skip the accessors.
 */
package com.calbedor.upi.transport.model;

public class Payee {
    public String bamount;

    public String getBamount() {
        return bamount;
    }

    public String getBeneVpa() {
        return beneVpa;
    }

    public void setBamount(String bamount) {
        this.bamount = bamount;
    }

    public void setBeneVpa(String beneVpa) {
        this.beneVpa = beneVpa;
    }

    public String beneVpa;


}
