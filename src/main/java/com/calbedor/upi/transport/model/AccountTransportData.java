package com.calbedor.upi.transport.model;

import com.calbedor.upi.transport.model.lib.Salt;

/**
 * Transport data of the account flows (set PIN, set PIN with OTP, change PIN): the account, its
 * masked number, the mobile number and the transaction id.
 */
public class AccountTransportData extends LibTransportData {
    Account account;
    String maskedAccNo;
    String mobileNumber;
    String txnId;
    Salt salt;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getMaskedAccNo() {
        return maskedAccNo;
    }

    public void setMaskedAccNo(String maskedAccNo) {
        this.maskedAccNo = maskedAccNo;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public Salt getSalt() {
        return salt;
    }

    public void setSalt(Salt salt) {
        this.salt = salt;
    }
}
