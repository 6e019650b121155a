package com.calbedor.upi.transport.model;

/**
 * Links (save) or unlinks (remove) one account of the customer. Checksum input: customer id, appid, account reference.
 */
public class AcctUpdateReq implements CheckSum {
    public String customerId;
    public String appid;
    public String accRefNumber;

    @Override
    public String getInput() {
        return customerId + appid + accRefNumber;
    }
}
