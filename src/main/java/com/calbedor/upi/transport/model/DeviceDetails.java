/*
 * Holds the device block as package-private string fields, each filled through its own setter.
 * From outside the package only app, id and mobile can be read back, through their getters.
 */
package com.calbedor.upi.transport.model;

/**
 * The device block sent with registrations and read by the common library flows.
 */
public class DeviceDetails {
    String app;
    String location;
    String capability;
    String id;
    String gcmId;
    String os;
    String geocode;
    String ip;
    String mobile;
    String type;

    /**
     * Only app, id and mobile have getters; the other seven fields have setters alone.
     */
    public String getApp() {
        return app;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setGeocode(String geocode) {
        this.geocode = geocode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
