/*
 * A mutable holder that a caller fills before a common library flow and CommonLibService
 * completes; AccountTransportData extends it for the account flows. Every setter stores the given
 * reference as it is, so a list or object changed by the caller after setting is also changed
 * here. Unset fields stay null, and mode stays 0.
 */
package com.calbedor.upi.transport.model;

import com.calbedor.upi.transport.model.lib.Configuration;
import com.calbedor.upi.transport.model.lib.NameValuePair;

import java.util.List;

/**
 * What a common library flow hands to getCredential: the caller sets the token, key XML, mode and
 * device; CommonLibService fills the controls, configuration, trust and pay info. The salt is
 * declared by each subclass, with its own type.
 */
public class LibTransportData {
    String commonLibToken;
    String xmlPayLoadString;
    /**
     * Stays 0 until setMode is called.
     */
    int mode;
    DeviceDetails deviceDetails;
    CredAllowedWrapper credAllowedWrapper;
    Configuration configuration;
    String trustStr;
    List<NameValuePair> payInfo;

    public String getCommonLibToken() {
        return commonLibToken;
    }

    public void setCommonLibToken(String commonLibToken) {
        this.commonLibToken = commonLibToken;
    }

    public String getXmlPayLoadString() {
        return xmlPayLoadString;
    }

    public void setXmlPayLoadString(String xmlPayLoadString) {
        this.xmlPayLoadString = xmlPayLoadString;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public CredAllowedWrapper getCredAllowedWrapper() {
        return credAllowedWrapper;
    }

    /**
     * The setter is named setCredAllowed, but it stores the wrapper that getCredAllowedWrapper
     * returns.
     */
    public void setCredAllowed(CredAllowedWrapper credAllowedWrapper) {
        this.credAllowedWrapper = credAllowedWrapper;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getTrustStr() {
        return trustStr;
    }

    public void setTrustStr(String trustStr) {
        this.trustStr = trustStr;
    }

    public List<NameValuePair> getPayInfo() {
        return payInfo;
    }

    /**
     * Stores the caller's list itself, so entries added to it later also appear in getPayInfo().
     */
    public void setPayInfo(List<NameValuePair> payInfo) {
        this.payInfo = payInfo;
    }
}
