package com.calbedor.upi.transport.model;

/**
 * A transaction of the customer, or a query raised on one (remarks holds the query). Checksum
 * input: txn id, remarks.
 */
public class TranHistory implements CheckSum {
    public String txnId;
    public String payerVpa;
    public String payeeVpa;
    public String amount;
    public String status;
    public String remarks;

    @Override
    public String getInput() {
        return txnId + remarks;
    }
}
