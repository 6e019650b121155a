/*
 * Gson-mapped model of a "gateway" JSON array whose entries each hold a "paymentMode" array of
 * objects with a "paymentModeName" string. @SerializedName fixes each field's JSON key, and
 * @Expose keeps the field for a Gson instance set to read only exposed fields. A missing key
 * leaves its list null, so callers check before iterating.
 */
package com.pelrerex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChargesCategory {

    @SerializedName("gateway")
    @Expose
    private ArrayList<Gateway> gateway = null;

    public ArrayList<Gateway> getGateway() {
        return gateway;
    }

    public void setGateway(ArrayList<Gateway> gateway) {
        this.gateway = gateway;
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing ChargesCategory,
     * just as PaymentMode needs a Gateway.
     */
    public class Gateway {

        @SerializedName("paymentMode")
        @Expose
        private ArrayList<PaymentMode> paymentMode = null;

        public ArrayList<PaymentMode> getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(ArrayList<PaymentMode> paymentMode) {
            this.paymentMode = paymentMode;
        }

        public class PaymentMode {

            @SerializedName("paymentModeName")
            @Expose
            private String paymentModeName;

            public String getPaymentModeName() {
                return paymentModeName;
            }

            public void setPaymentModeName(String paymentModeName) {
                this.paymentModeName = paymentModeName;
            }

        }
    }


    }
