package com.calbedor.upi.transport.model;

/**
 * Changes the UPI PIN of a linked account with the credential blocks from the common library; sent without a check.
 */
public class ChangeCredReq {
    public String customerId;
    public String accRefNumber;
    public String credBlocks;
}
