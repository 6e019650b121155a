package com.calbedor.upi.transport.model;

/**
 * The payer's answer to a collect request: action APPROVE or REJECT; sent without a check.
 */
public class CollectPayRequest {
    public String customerId;
    public String txnid;
    public String action;
}
