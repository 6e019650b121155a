/*
 * Mutable holder for a customer being registered: name, vpa, app PIN and a DeviceDetails object.
 * It does not implement CheckSum, and each getter returns exactly what its setter stored.
 */
package com.calbedor.upi.transport.model;

public class RegCustomer {
    String customerName;
    String vpa;
    String appPin;
    /**
     * Held by reference, so changes made through the object that getDeviceDetails returns also
     * show here.
     */
    DeviceDetails deviceDetails;

    public String getAppPin() {
        return appPin;
    }

    public String getCustomerName() {
        return customerName;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAppPin(String appPin) {
        this.appPin = appPin;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
