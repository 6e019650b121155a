/*
 * Names a vpa to remove for a given customerId and appid, and gives these three as a CheckSum
 * input.
 */
package com.calbedor.upi.transport.model;

public class VpaRemove implements CheckSum {
    String vpa;
    String customerId;
    String appid;


    public String getAppid() {
        return appid;
    }

    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getInput() {
        // The input starts with customerId and appid and ends with vpa, which differs from the
        // order the fields are declared in; an unset field adds the text "null".
        return customerId + appid + vpa;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

}
