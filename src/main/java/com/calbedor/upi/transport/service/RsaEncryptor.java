/*
 * Encrypts a string with a fixed RSA public key built from a decimal modulus and exponent kept in
 * the class, using PKCS#1 v1.5 padding, and returns unwrapped Base64. getPublicKey rebuilds the
 * key on every encrypt call. Failures while building the key or encrypting reach the caller
 * wrapped in an IOException.
 */
package com.calbedor.upi.transport.service;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;

public class RsaEncryptor {
    /**
     * Kept as decimal text, which BigInteger parses in base 10.
     */
    final String modulus = "19735108063205773825432809206907163541320816870667148408051542664841205565402507560025975063611436243143416805367824890455325523092763267929383043464604355078817377601112500925776940255881855272205973921898615505060940730243488445232478739605974234117679042956103024149112653884744944281164282628419278492034756318955192656697956363740933265388443854407921011475460789946299416275932509444319649697169672191055093429491121477672286866807195432288487804267817807237083982948540434372978030357554922405437679956689408435342178419073225331078412484095343456324882153469777874861420306592419617005342065698675091189170359";

    String exponent = "65537";

    public String encrypt(String value) throws IOException {
        byte[] cipherText = null;
        // getBytes() uses the platform default charset; with PKCS#1 padding the input may be at
        // most the key size in bytes minus 11, or doFinal throws and the caller gets an
        // IOException.
        byte[] plainText= value.getBytes();
        try {

            final PublicKey pubKey = getPublicKey();

            // get an RSA cipher object
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            // encrypt the plain text using the public key
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            cipherText = cipher.doFinal(plainText);
        }
        catch (Exception e) {
            // The caller gets the cause, not a null cipher text to encode.
            throw new IOException(e);
        }

        // NO_WRAP keeps the result on one line, with no trailing line break.
        String encryptedData = Base64.encodeToString(cipherText, Base64.NO_WRAP);
        return encryptedData;
    }

    public PublicKey getPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        java.security.spec.RSAPublicKeySpec pubKeySpec = new java.security.spec.RSAPublicKeySpec(
                new java.math.BigInteger(modulus), new java.math.BigInteger(this.exponent));
        java.security.KeyFactory keyfactory = java.security.KeyFactory.getInstance("RSA");
        PublicKey myPublicKey = keyfactory.generatePublic(pubKeySpec);
        // Logs the key's toString at debug level, with an empty tag, on every call.
        Log.d("", "pubKey: " + myPublicKey.toString());
        return myPublicKey;
    }
}
