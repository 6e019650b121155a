/*
 * Stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk.api): builds a debit request.
 */
package com.phonepe.intent.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the parts of a debit request: the encoded payload, its checksum, the API path and the
 * callback headers.
 */
public class TransactionRequestBuilder {

    private String data;
    private String checksum;
    private String url;
    private final HashMap<String, String> headers = new HashMap<>();

    public TransactionRequestBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public TransactionRequestBuilder setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public TransactionRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public TransactionRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public TransactionRequest build() {
        return new TransactionRequest(data, checksum, url, new HashMap<>(headers));
    }
}
