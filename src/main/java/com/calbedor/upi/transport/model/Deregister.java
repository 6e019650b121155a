package com.calbedor.upi.transport.model;

/**
 * Deregisters the customer. Checksum input: customer id, appid.
 */
public class Deregister implements CheckSum {
    public String customerId;
    public String appid;

    @Override
    public String getInput() {
        return customerId + appid;
    }
}
