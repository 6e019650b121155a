package com.calbedor.upi.transport.model;

/**
 * A request whose getInput() is hashed into the X-Check header; the server rebuilds the same
 * string from the fields it receives.
 */
public interface CheckSum {

    String getInput();
}
