package com.calbedor.upi.transport.model;

/**
 * Asks the customer's bank for the accounts held under the mobile number. Checksum input: customer id, appid, mobile, bank id.
 */
public class AcRequest implements CheckSum {
    public String customerId;
    public String appid;
    public String mobile;
    public String bankId;

    @Override
    public String getInput() {
        return customerId + appid + mobile + bankId;
    }
}
