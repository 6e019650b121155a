package com.calbedor.upi.transport.model;

import java.util.List;

/**
 * A payment from the payer's account (ac) to the payees; also the input of the common library's
 * pay flow.
 */
public class PayRequest {
    public String txnId;
    public String amount;
    public String remarks;
    public Account ac;
    public List<Payee> payees;

    public String getTxnId() {
        return txnId;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public Account getAc() {
        return ac;
    }

    public List<Payee> getPayees() {
        return payees;
    }
}
