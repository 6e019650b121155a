package com.calbedor.upi.transport.model;

/**
 * Lists the customer's own VPAs. Checksum input: customer id, appid.
 */
public class CustomerListVpa implements CheckSum {
    public String customerId;
    public String appid;

    @Override
    public String getInput() {
        return customerId + appid;
    }
}
