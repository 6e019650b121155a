/*
 * Describes a transaction-list query for one customerId and appid between fromDate and toDate. It
 * has public fields and a CheckSum input made from all four.
 */
package com.calbedor.upi.transport.model;

public class TxnList implements CheckSum {
    public String customerId;
    public String appid;
    public String fromDate;
    public String toDate;

    public String getAppid() {
        return appid;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getInput() {
        // The dates go in as the raw strings given, so the same day written two ways gives two
        // different inputs. The order is customerId, appid, fromDate, toDate.
        return customerId + appid + fromDate + toDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
