package com.calbedor.upi.transport.model;

/**
 * Lists the accounts linked by the customer. Checksum input: customer id, appid.
 */
public class CustomerAcRequest implements CheckSum {
    public String customerId;
    public String appid;

    @Override
    public String getInput() {
        return customerId + appid;
    }
}
