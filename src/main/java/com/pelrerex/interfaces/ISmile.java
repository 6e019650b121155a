/*
 * Callback that receives a feedback type string and an int rating.
 */
package com.pelrerex.interfaces;

public interface ISmile {
    void feedbackSmile(String type, int rating);
}
