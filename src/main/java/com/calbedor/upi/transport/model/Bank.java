package com.calbedor.upi.transport.model;

/**
 * A bank reachable through the UPI server.
 */
public class Bank {
    public String bankId;
    public String name;
}
