/*
 * Callback that reports a transaction id string together with an int position.
 */
package com.pelrerex.interfaces;

public interface IOnDoneSmile {
    void optDoneMoreSmile(String transactionId, int position);
}
