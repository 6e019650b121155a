/*
 * Stand-in for the Paynimo payment gateway SDK (com.paynimo.android.payment): the gateway's answer to
 * a payment, held by the Checkout.
 */
package com.paynimo.android.payment.model.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The gateway's answer to a payment. Each getter reads the public field of its name; every field
 * starts empty ("") and the gateway fills it. toString gives the whole answer as JSON.
 */
public class ResponsePayload implements Serializable {

    public String merchantCode = "", merchantTransactionIdentifier = "", merchantTransactionRequestType = "", responseType = "", transactionState = "";
    public final PaymentMethod paymentMethod = new PaymentMethod();

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantTransactionIdentifier() {
        return merchantTransactionIdentifier;
    }

    public String getMerchantTransactionRequestType() {
        return merchantTransactionRequestType;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getTransactionState() {
        return transactionState;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * How it was paid.
     */
    public static class PaymentMethod implements Serializable {

        public String token = "", instrumentAliasName = "", instrumentToken = "", bankSelectionCode = "";
        public final Acs acs = new Acs();
        public final Otp otp = new Otp();
        public final PaymentTransaction paymentTransaction = new PaymentTransaction();
        public final Authentication authentication = new Authentication();
        public final GatewayError error = new GatewayError();

        public String getToken() {
            return token;
        }

        public String getInstrumentAliasName() {
            return instrumentAliasName;
        }

        public String getInstrumentToken() {
            return instrumentToken;
        }

        public String getBankSelectionCode() {
            return bankSelectionCode;
        }

        public Acs getACS() {
            return acs;
        }

        public Otp getOTP() {
            return otp;
        }

        public PaymentTransaction getPaymentTransaction() {
            return paymentTransaction;
        }

        public Authentication getAuthentication() {
            return authentication;
        }

        public GatewayError getError() {
            return error;
        }
    }

    /**
     * The bank's access control server.
     */
    public static class Acs implements Serializable {

        public String bankAcsFormName = "", bankAcsHttpMethod = "", bankAcsUrl = "";

        public String getBankAcsFormName() {
            return bankAcsFormName;
        }

        public String getBankAcsHttpMethod() {
            return bankAcsHttpMethod;
        }

        public String getBankAcsUrl() {
            return bankAcsUrl;
        }
    }

    /**
     * The one-time password asked for.
     */
    public static class Otp implements Serializable {

        public String initiator = "", message = "", numberOfDigit = "", target = "", type = "";

        public String getInitiator() {
            return initiator;
        }

        public String getMessage() {
            return message;
        }

        public String getNumberOfDigit() {
            return numberOfDigit;
        }

        public String getTarget() {
            return target;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The payment itself; statusCode "0300" is a success.
     */
    public static class PaymentTransaction implements Serializable {

        public String amount = "", balanceAmount = "", bankReferenceIdentifier = "", dateTime = "", errorMessage = "", identifier = "", refundIdentifier = "", statusCode = "", statusMessage = "";
        public final Instruction instruction = new Instruction();

        public String getAmount() {
            return amount;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public String getBankReferenceIdentifier() {
            return bankReferenceIdentifier;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getRefundIdentifier() {
            return refundIdentifier;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public Instruction getInstruction() {
            return instruction;
        }
    }

    /**
     * A standing instruction given with the payment.
     */
    public static class Instruction implements Serializable {

        public String id = "", statusCode = "", errorcode = "", errordesc = "";

        public String getId() {
            return id;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getErrorcode() {
            return errorcode;
        }

        public String getErrordesc() {
            return errordesc;
        }
    }

    /**
     * How the buyer was authenticated.
     */
    public static class Authentication implements Serializable {

        public String type = "", subType = "";

        public String getType() {
            return type;
        }

        public String getSubType() {
            return subType;
        }
    }

    /**
     * An error the gateway reports.
     */
    public static class GatewayError implements Serializable {

        public String code = "", desc = "";

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
