package com.calbedor.upi.transport.model;

/**
 * One of the customer's own VPAs and the account it pays from.
 */
public class CustomerVpa {
    public String vpa;
    public String accRefNumber;
}
