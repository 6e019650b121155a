/*
 * Carries an app PIN together with the customerId and DeviceDetails it applies to. It is a mutable
 * holder with no CheckSum input and no toString, and the PIN string is kept exactly as set.
 */
package com.calbedor.upi.transport.model;

public class SaveAppPin {
    String customerId;
    DeviceDetails deviceDetails;
    String appPin;


    public String getAppPin() {
        return appPin;
    }

    public String getCustomerId() {
        return customerId;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setAppPin(String appPin) {
        this.appPin = appPin;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }



}
