package com.calbedor.upi.transport;

import org.npci.upi.security.services.CLServices;

/**
 * Process-wide session state: the AES key (hex) that encrypts the X-Check header, and the bound
 * NPCI common library service, null until its connection is reported.
 */
public class Session {

    /**
     * Hex AES key, for example from CryptoHelper.generateAesKeyHex(); while it is null no X-Check
     * header is sent.
     */
    public static String sessionKey;

    public static CLServices service;
}
