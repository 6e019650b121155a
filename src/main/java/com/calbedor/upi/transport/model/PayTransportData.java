/*
 * Holds a payment's payee name, its PayRequest and a PaymentSalt on top of what LibTransportData
 * holds, as a mutable holder with plain getters and setters and no checks.
 */
package com.calbedor.upi.transport.model;

import com.calbedor.upi.transport.model.lib.PaymentSalt;

public class PayTransportData extends LibTransportData {
    private String payeeName;
    /**
     * payrequest and salt have package access, so classes in this package can set them directly
     * without the setters.
     */
    PayRequest payrequest;
    PaymentSalt salt;

    public String getPayeeName() {
        return payeeName;
    }

    public PayRequest getPayrequest() {
        return payrequest;
    }

    public PaymentSalt getSalt() {
        return salt;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayrequest(PayRequest payrequest) {
        this.payrequest = payrequest;
    }

    public void setSalt(PaymentSalt salt) {
        this.salt = salt;
    }
}
