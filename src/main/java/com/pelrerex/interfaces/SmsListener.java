/*
 * Callback that receives the text of one message as a string.
 */
package com.pelrerex.interfaces;

public interface SmsListener {
    void messageReceived(String messageText);
}
