/*
 * Process-wide holder of the values for one payment session: amount, order id, merchant auth
 * token, email, merchant and channel ids, MCC code, device id, transaction detail, and mobile,
 * customer and transaction ids. getInstance lazily creates one shared object, so every caller that
 * goes through it reads and writes the same fields. The fields are public, so the setters are not
 * the only way to change them. Several fields start with fixed values that stay until replaced.
 */
package com.calbedor.upi.transport.model.sdk;

public class SessionParams {

    public String amount;
    public String orderId;
    public String merchantAuthToken;
    public String email;
    /**
     * These initial values apply to every new instance, the shared one included; amount, orderId,
     * merchantAuthToken, email, txndtl and unqTxnId start null.
     */
    public String merchId = "DEMO";
    public String merchChanId = "DEMOAPP";
    public String mccCode = "1520";
    public String deviceId = "E8886223303";
    public String txndtl;
    /**
     * mobileNumber and unqCustId start with the same text but are separate fields, so changing one
     * leaves the other at its initial value.
     */
    public String mobileNumber = "910000000000";
    public String unqCustId = "910000000000";
    public String unqTxnId;


    /**
     * Static and package-private, so it lasts as long as the class is loaded, and code in this
     * package can replace or clear it.
     */
    static SessionParams params;

    /**
     * Creates the instance on the first call and returns that same object afterwards; an object
     * made with new SessionParams() elsewhere is separate and does not affect it.
     */
    public static SessionParams getInstance() {

        if(params == null) {
            params = new SessionParams();
        }

        return params;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getMccCode() {
        return mccCode;
    }

    public String getMerchChanId() {
        return merchChanId;
    }

    public String getMerchId() {
        return merchId;
    }

    public String getMerchantAuthToken() {
        return merchantAuthToken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOrderId() {
        return orderId;
    }
    public String getTxndtl() {
        return txndtl;
    }

    public String getUnqCustId() {
        return unqCustId;
    }

    public String getUnqTxnId() {
        return unqTxnId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public void setMerchChanId(String merchChanId) {
        this.merchChanId = merchChanId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public void setMerchantAuthToken(String merchantAuthToken) {
        this.merchantAuthToken = merchantAuthToken;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setTxndtl(String txndtl) {
        this.txndtl = txndtl;
    }
    public void setUnqCustId(String unqCustId) {
        this.unqCustId = unqCustId;
    }

    public void setUnqTxnId(String unqTxnId) {
        this.unqTxnId = unqTxnId;
    }
}
