package com.calbedor.upi.transport.model;

/**
 * Raises a collect request: the payee asks the payer's VPA for the amount. Checksum input: customer id, appid, payer vpa, payee vpa, amount, remarks.
 */
public class Collect implements CheckSum {
    public String customerId;
    public String appid;
    public String payerVpa;
    public String payeeVpa;
    public String amount;
    public String remarks;

    @Override
    public String getInput() {
        return customerId + appid + payerVpa + payeeVpa + amount + remarks;
    }
}
