package com.calbedor.upi.transport.model;

/**
 * Lists the customer's beneficiary VPAs. Checksum input: customer id, appid.
 */
public class BeneVpaCreate implements CheckSum {
    public String customerId;
    public String appid;

    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getInput() {
        return customerId + appid;
    }
}
