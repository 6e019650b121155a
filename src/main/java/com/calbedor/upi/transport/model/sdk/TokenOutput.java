/*
 * Holds two Strings, a merchant auth token and a response, with plain accessors; both stay null
 * until set, and nothing links them.
 */
package com.calbedor.upi.transport.model.sdk;

public class TokenOutput {
    private String merchantauthtoken;
    private String response;

    public String getMerchantauthtoken() {
        return merchantauthtoken;
    }

    public String getResponse() {
        return response;
    }

    public void setMerchantauthtoken(String merchantauthtoken) {
        this.merchantauthtoken = merchantauthtoken;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
