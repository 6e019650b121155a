package com.calbedor.upi.transport.model;

/**
 * A beneficiary VPA saved by the customer.
 */
public class BeneVpa {
    public String vpa;
    public String name;
}
