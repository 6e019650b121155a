/*
 * Collects the fields of one pending request as strings: customer, app, transaction, name, notes,
 * status, mobile, payer and payee, amount, expiry and reference. As a CheckSum it joins them into
 * one input string. Callers fill it through the setters before calling getInput, because getInput
 * reads the fields as they stand at that moment.
 */
package com.calbedor.upi.transport.model;

public class PendingReqVoInput implements CheckSum{
    String customerId ;
    String appid;
    String txnid ;
    String name ;
    String notes;
    String status;
    String mobile ;
    String payerVpa ;
    String payeeVpa ;
    String beneName ;
    String amount ;
    String expdate;
    String refid;


    public String getAmount() {
        return amount;
    }

    public String getAppid() {
        return appid;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getExpdate() {
        return expdate;
    }

    @Override
    public String getInput() {
        // Concatenates all thirteen fields in this fixed order with no separator, so anything that
        // rebuilds the same string must use the same order. For example, customerId "C1", appid
        // "A" and every other field unset give "C1A" followed by eleven "null" texts. Values go in
        // exactly as set, so amounts "10" and "10.00" give different strings.
        return (customerId + appid + txnid + name + notes + status + mobile +
        payerVpa + payeeVpa + beneName + amount + expdate + refid);
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getRefid() {
        return refid;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBeneName(String beneName) {
        this.beneName = beneName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }


}
