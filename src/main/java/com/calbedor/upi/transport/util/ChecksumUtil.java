package com.calbedor.upi.transport.util;

import com.calbedor.upi.transport.service.CryptoHelper;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed hash for the merchant-SDK handshake: HMAC-SHA256 of the input under the key, as upper-case
 * hex.
 */
public class ChecksumUtil {

    public static String checksum(String input, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return CryptoHelper.toHex(mac.doFinal(input.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
