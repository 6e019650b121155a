/*
 * Wraps a TranHistory with the customerId and appid it belongs to. It builds its CheckSum input by
 * putting those two values in front of the TranHistory's own input.
 */
package com.calbedor.upi.transport.model;

public class QueryHistory implements CheckSum{
    String customerId;
    String appid;
    TranHistory tranHistory;

    public String getAppid() {
        return appid;
    }

    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getInput() {
        // tranHistory must be set first; if it is null, this call throws NullPointerException.
        return customerId + appid + tranHistory.getInput();
    }

    public TranHistory getTranHistory() {
        return tranHistory;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTranHistory(TranHistory tranHistory) {
        this.tranHistory = tranHistory;
    }
}
