/*
 * Carries only a customerId and an appid. Its CheckSum input is the two joined in that order, and
 * the fields are public, so they can be set without the setters.
 */
package com.calbedor.upi.transport.model;

public class QueryList implements CheckSum {
    public String customerId;
    public String appid;

    public String getAppid() {
        return appid;
    }

    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getInput() {
        return (customerId + appid);
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
