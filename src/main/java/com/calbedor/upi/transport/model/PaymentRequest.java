/*
 * Holds one payment's txnid, amount, bene, remarks and remittor as plain strings with no
 * validation, and adds a toString for readable output.
 */
package com.calbedor.upi.transport.model;

public class PaymentRequest {
    String txnid;
    String amount;
    String bene;
    String remarks;
    String remittor;


    public String getAmount() {
        return amount;
    }

    public String getBene() {
        return bene;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemittor() {
        return remittor;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBene(String bene) {
        this.bene = bene;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemittor(String remittor) {
        this.remittor = remittor;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    @Override
    public String toString() {
        // The output labels differ from the field names: bene prints as merchantName and remittor
        // as vpaId, and remarks comes last. A null field prints as the text null inside its
        // quotes, for example txnid='null'.
        return "PaymentRequest{" +
                "txnid='" + txnid + '\'' +
                ", amount='" + amount + '\'' +
                ", merchantName='" + bene + '\'' +
                ", vpaId='" + remittor + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
