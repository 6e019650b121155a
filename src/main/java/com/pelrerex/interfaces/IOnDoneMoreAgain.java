/*
 * Callback that passes back a string value together with a type string.
 */
package com.pelrerex.interfaces;

public interface IOnDoneMoreAgain {
    void optDoneMoreAgianTrans(String value, String type);
}
