/*
 * Holds a token with its counter, vpa, an int notification and an int expiry in days. It exposes a
 * CheckSum input built from only part of these values.
 */
package com.calbedor.upi.transport.model;

public class TokenResponse implements CheckSum {
    String token;
    String counter;
    String vpa;
    int notification;
    int tokenexpirydays;

    public String getCounter() {
        return counter;
    }

    @Override
    public String getInput() {
        // Only token, vpa and notification go in, in that order, so counter and tokenexpirydays
        // have no effect on the result. For example, token "t", vpa "v" and notification 1 give
        // "tv1". An int left unset counts as 0.
        return this.token + this.vpa + notification;
    }

    public int getNotification() {
        return notification;
    }

    public String getToken() {
        return token;
    }

    public int getTokenexpirydays() {
        return tokenexpirydays;
    }

    public String getVpa() {
        return vpa;
    }
    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenexpirydays(int tokenexpirydays) {
        this.tokenexpirydays = tokenexpirydays;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    @Override
    public String toString() {
        // Prints the same three fields the input uses and leaves out counter and tokenexpirydays.
        return "TokenResponse{" +
                "token='" + token + '\'' +
                ", vpa='" + vpa + '\'' +
                ", notification=" + notification +
                '}';
    }
}
