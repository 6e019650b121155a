package com.calbedor.upi.transport;

/**
 * Receives the outcome of every UpiApiClient call, told apart by the call's fixed code. The payload
 * is the Result body on success; on failure it is a message String, or null where a call passes
 * the empty body of a non-2xx answer.
 */
public interface ResponseListener {

    void onSuccessResponse(int code, Object payload);

    void onFailureResponse(int code, Object payload);
}
