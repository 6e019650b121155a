package com.calbedor.upi.transport.model;

/**
 * A collect request waiting for the payer; sent back to reject it. Checksum input: customer id,
 * appid, txn id.
 */
public class PendingReqVo implements CheckSum {
    public String customerId;
    public String appid;
    public String txnid;
    public String payerVpa;
    public String payeeVpa;
    public String amount;
    public String notes;
    public String status;

    @Override
    public String getInput() {
        return customerId + appid + txnid;
    }
}
