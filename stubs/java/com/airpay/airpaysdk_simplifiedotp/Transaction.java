/*
 * Stand-in for the Airpay payment gateway SDK (com.airpay.airpaysdk_simplifiedotp): one transaction
 * of a payment, as the gateway reports it.
 */
package com.airpay.airpaysdk_simplifiedotp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A transaction's fields by name (STATUS, TRANSACTIONID, TRANSACTIONAMT, TRANSACTIONSTATUS, CHMOD...);
 * a field the gateway did not give reads null.
 */
public class Transaction implements Serializable {

    private final HashMap<String, String> fields;

    public Transaction(Map<String, String> fields) {
        this.fields = new HashMap<>(fields);
    }

    public String getSTATUS() {
        return fields.get("STATUS");
    }

    public String getMERCHANTKEY() {
        return fields.get("MERCHANTKEY");
    }

    public String getMERCHANTPOSTTYPE() {
        return fields.get("MERCHANTPOSTTYPE");
    }

    public String getSTATUSMSG() {
        return fields.get("STATUSMSG");
    }

    public String getTRANSACTIONAMT() {
        return fields.get("TRANSACTIONAMT");
    }

    public String getTXN_MODE() {
        return fields.get("TXN_MODE");
    }

    public String getCUSTOMVAR() {
        return fields.get("CUSTOMVAR");
    }

    public String getTRANSACTIONID() {
        return fields.get("TRANSACTIONID");
    }

    public String getSECUREHASH() {
        return fields.get("SECUREHASH");
    }

    public String getMERCHANTTRANSACTIONID() {
        return fields.get("MERCHANTTRANSACTIONID");
    }

    public String getTXN_CURRENCY_CODE() {
        return fields.get("TXN_CURRENCY_CODE");
    }

    public String getTRANSACTIONSTATUS() {
        return fields.get("TRANSACTIONSTATUS");
    }

    public String getCHMOD() {
        return fields.get("CHMOD");
    }

    public String getTRANSACTIONVARIANT() {
        return fields.get("TRANSACTIONVARIANT");
    }

    public String getCARDISSUER() {
        return fields.get("CARDISSUER");
    }

    public String getBANKNAME() {
        return fields.get("BANKNAME");
    }

    public String getFULLNAME() {
        return fields.get("FULLNAME");
    }

    public String getTXN_DATE_TIME() {
        return fields.get("TXN_DATE_TIME");
    }

    public String getEMAIL() {
        return fields.get("EMAIL");
    }

    public String getCONTACTNO() {
        return fields.get("CONTACTNO");
    }

    public String getSETTLEMENT_DATE() {
        return fields.get("SETTLEMENT_DATE");
    }

    public String getSURCHARGE() {
        return fields.get("SURCHARGE");
    }

    public String getBILLEDAMOUNT() {
        return fields.get("BILLEDAMOUNT");
    }

    public String getISRISK() {
        return fields.get("ISRISK");
    }

    public String getMERCHANT_NAME() {
        return fields.get("MERCHANT_NAME");
    }
}
