package com.calbedor.upi.transport.api;

/**
 * The envelope of every answer of the UPI server: a status ("SUCCESS" or "FAILURE"), a message,
 * and the data of the call.
 */
public class Result<T> {
    String status;
    String message;
    T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
