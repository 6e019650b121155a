/*
 * Serializable pair of a gateway name and a payment mode name, both set by the constructor. The
 * fields are public, so code can change them without going through the setters, which only assign.
 */
package com.pelrerex.models;

import java.io.Serializable;

public class GatewayNamesMode implements Serializable {
    public String gateway;
    public String paymentModeName;

    public GatewayNamesMode(String gateway, String paymentModeName) {
        this.gateway = gateway;
        this.paymentModeName = paymentModeName;
    }


    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName;
    }
}
