package com.calbedor.upi.transport.model;

/**
 * Asks the bank for an OTP on one account. Checksum input: customer id, appid, account reference.
 */
public class AccountOTPRequest implements CheckSum {
    public String customerId;
    public String appid;
    public String accRefNumber;

    @Override
    public String getInput() {
        return customerId + appid + accRefNumber;
    }
}
