package com.calbedor.upi.transport.model;

/**
 * Saves a beneficiary VPA for the customer. Checksum input: customer id, appid, vpa, name.
 */
public class BeneVpaUpdate implements CheckSum {
    public String customerId;
    public String appid;
    public String vpa;
    public String name;

    @Override
    public String getInput() {
        return customerId + appid + vpa + name;
    }
}
