/*
 * Holds the mobile number, vpa and appid of one profile entry and, as a CheckSum, offers them
 * joined into a single input string.
 */
package com.calbedor.upi.transport.model;

public class ProfileVpa  implements CheckSum{
    String mobilenumber;
    String vpa;
    String appid;

    public String getAppid() {
        return appid;
    }

    @Override
    public String getInput() {
        // The order is mobilenumber, vpa, appid, with no separator. For example, "98", "v1" and
        // "7" give "98v17", and an unset field adds the text "null".
        return mobilenumber + vpa + appid;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
