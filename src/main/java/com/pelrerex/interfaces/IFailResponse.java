/*
 * Callback that receives one failure message as a string.
 */
package com.pelrerex.interfaces;

public interface IFailResponse {
    void failResponse(String message);
}
