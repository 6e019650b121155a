package com.pelrerex.interfaces;

public interface ISmile {
    void feedbackSmile(String transactionId, int i);
}
