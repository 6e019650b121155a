/*
 * Bundles the inputs of one registration step: customer id, mobile number, vpa, name and device
 * info, plus type and action strings. It is a plain mutable holder with no CheckSum input and no
 * checks. Callers decide what values type and action take.
 */
package com.calbedor.upi.transport.model;

public class Registration {
    String type;
    String customerid;
    /**
     * The setter stores the caller's DeviceDetails object itself, so later changes to that object
     * show here.
     */
    DeviceDetails deviceInfo;
    String mobilenumber;
    String vpa;
    String name;
    String action;

    public String getAction() {
        return action;
    }

    public String getCustomerid() {
        return customerid;
    }

    public DeviceDetails getDeviceInfo() {
        return deviceInfo;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setDeviceInfo(DeviceDetails deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
