/*
 * Callback with one method receiving a single string for dialog button text.
 */
package com.pelrerex.interfaces;

public interface ISetButtonText {
    void dialogButtonText(String val);
}
