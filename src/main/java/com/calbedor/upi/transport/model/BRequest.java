package com.calbedor.upi.transport.model;

/**
 * Balance enquiry on a linked account. Checksum input: customer id, appid, account reference.
 */
public class BRequest implements CheckSum {
    public String customerId;
    public String appid;
    public String accRefNumber;

    @Override
    public String getInput() {
        return customerId + appid + accRefNumber;
    }
}
