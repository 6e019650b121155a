package com.calbedor.upi.transport.model;

/**
 * Registers the customer's mobile number; sent without a check.
 */
public class RegRequest {
    public String customerId;
    public String mobile;
}
