/*
 * Mutable holder of thirteen String values: order, app and customer contact ids, merchant and
 * channel ids, a merchant token, a device id, unique customer and transaction ids, and a
 * sub-merchant id. Nothing is validated, defaulted or derived, so each value is exactly what the
 * last setter call or direct field write stored.
 */
package com.calbedor.upi.transport.model.sdk;

public class SDKHandshake {

    /**
     * Fields have package access and no initialiser, so code in this package can skip the setters,
     * and each field stays null until something assigns it.
     */
    String orderid;
    String appid;
    String mobileNumber;
    String custName;
    String emailId;
    String mcccode;
    String merchId;
    String merchChanId;
    String merchanttoken;

    /**
     * None of these accessors ties one field to another, so a caller must set every value it needs
     * on its own.
     */
    String deviceid;
    String unqCustId;
    String unqTxnId;
    String submerchantid;

    /**
     * Getters hand back the stored reference unchanged, null included, with no trimming or format
     * check.
     */
    public String getAppid() {
        return appid;
    }

    public String getCustName() {
        return custName;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMcccode() {
        return mcccode;
    }

    public String getMerchChanId() {
        return merchChanId;
    }

    public String getMerchId() {
        return merchId;
    }

    public String getMerchanttoken() {
        return merchanttoken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getSubmerchantid() {
        return submerchantid;
    }

    public String getUnqCustId() {
        return unqCustId;
    }

    public String getUnqTxnId() {
        return unqTxnId;
    }

    /**
     * Setters overwrite without checks, so setting a field twice keeps only the last value and
     * passing null clears it.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMcccode(String mcccode) {
        this.mcccode = mcccode;
    }

    public void setMerchChanId(String merchChanId) {
        this.merchChanId = merchChanId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public void setMerchanttoken(String merchanttoken) {
        this.merchanttoken = merchanttoken;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setSubmerchantid(String submerchantid) {
        this.submerchantid = submerchantid;
    }

    public void setUnqCustId(String unqCustId) {
        this.unqCustId = unqCustId;
    }

    public void setUnqTxnId(String unqTxnId) {
        this.unqTxnId = unqTxnId;
    }
}
