/*
 * Stand-in for the Paynimo payment gateway SDK (com.paynimo.android.payment): the payment's request,
 * made by the app, and its response, filled by the gateway.
 */
package com.paynimo.android.payment.model;

import com.google.gson.Gson;
import com.paynimo.android.payment.model.response.ResponsePayload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One payment: what the merchant asks for (the request payload) and what the gateway answered (the
 * response payload, empty until it answers).
 */
public class Checkout implements Serializable {

    private final RequestPayload request = new RequestPayload();
    private final ResponsePayload response = new ResponsePayload();

    public void setMerchantIdentifier(String identifier) {
        request.merchantIdentifier = identifier;
    }

    public void setTransactionIdentifier(String identifier) {
        request.transaction.identifier = identifier;
    }

    public void setTransactionReference(String reference) {
        request.transaction.reference = reference;
    }

    public void setTransactionType(String type) {
        request.transaction.type = type;
    }

    public void setTransactionSubType(String subType) {
        request.transaction.subType = subType;
    }

    public void setTransactionCurrency(String currency) {
        request.transaction.currency = currency;
    }

    public void setTransactionAmount(String amount) {
        request.transaction.amount = amount;
    }

    public void setTransactionDateTime(String dateTime) {
        request.transaction.dateTime = dateTime;
    }

    public void setConsumerIdentifier(String identifier) {
        request.consumer.identifier = identifier;
    }

    public void setConsumerEmailID(String emailID) {
        request.consumer.emailID = emailID;
    }

    public void setConsumerMobileNumber(String mobileNumber) {
        request.consumer.mobileNumber = mobileNumber;
    }

    public void setConsumerAccountNo(String accountNo) {
        request.consumer.accountNo = accountNo;
    }

    /**
     * Adds an item to the cart: its identifier and amount first, then its further fields.
     */
    public void addCartItem(String... item) {
        request.cart.add(new ArrayList<>(Arrays.asList(item)));
    }

    public RequestPayload getMerchantRequestPayload() {
        return request;
    }

    public ResponsePayload getMerchantResponsePayload() {
        return response;
    }

    /**
     * What the merchant asks for; toString gives it as JSON.
     */
    public static class RequestPayload implements Serializable {
        private String merchantIdentifier;
        private final Transaction transaction = new Transaction();
        private final Consumer consumer = new Consumer();
        private final ArrayList<List<String>> cart = new ArrayList<>();

        public Transaction getTransaction() {
            return transaction;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * The transaction asked for.
     */
    public static class Transaction implements Serializable {
        private String identifier;
        private String reference;
        private String type;
        private String subType;
        private String currency;
        private String amount;
        private String dateTime;

        public String getType() {
            return type;
        }

        public String getSubType() {
            return subType;
        }
    }

    /**
     * Who pays.
     */
    public static class Consumer implements Serializable {
        private String identifier;
        private String emailID;
        private String mobileNumber;
        private String accountNo;
    }
}
