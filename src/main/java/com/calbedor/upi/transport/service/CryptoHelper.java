/*
 * Byte-level helpers for the trust string: SHA-256 digests, AES-CBC encryption and decryption, hex
 * conversion both ways and generation of an AES-256 key as hex. CommonLibService calls sha256 and
 * then aesEncrypt, and both log their output as hex. Crypto errors are thrown to the caller,
 * except in generateAesKeyHex, which returns null.
 */
package com.calbedor.upi.transport.service;

import android.util.Log;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    /**
     * Upper-case digits, so toHex gives AF for the byte 0xAF; fromHex still accepts lower case,
     * because Integer.parseInt with radix 16 reads both.
     */
    protected static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Returns 64 hex characters for the 32-byte key, or null if key generation throws; the
     * exception is neither rethrown nor logged.
     */
    public static String generateAesKeyHex() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            byte[] encoded = key.getEncoded();
            return toHex(encoded);
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes 255 and gives F
            // from the high nibble and F from the low one.
            int value = bytes[i] & 0xFF;
            chars[2*i] = HEX_CHARS[value >>> 4];
            chars[2*i + 1] = HEX_CHARS[value & 0x0F];
        }
        return new String(chars);
    }

    public byte[] sha256( String inputStr ) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(inputStr.getBytes("UTF-8"));
        byte[] digest = md.digest();
        String digestHex = toHex(digest);
        Log.i("trust hex str after dig", digestHex);
        return digest;
    }

    public byte[] aesEncrypt(byte[] input, byte[] keyBytes) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // The IV is 16 zero bytes here and in aesDecrypt, so the two methods pair up, and the same
        // input and key always give the same cipher text.
        byte[] vec = new byte[16];
        IvParameterSpec ivSpec = new IvParameterSpec(vec);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key,ivSpec);
        byte[] cipherText = cipher.doFinal(input);
        Log.i("enc hex str final:", toHex(cipherText));
        return cipherText;
    }
    public byte[] fromHex( String hex ){
        // Odd-length input drops its last character because length/2 rounds down, so ABC gives the
        // single byte 0xAB; a pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length()/ 2];
        for (int i=0;i<bytes.length;i++) {
            int index = i * 2;
            int j = Integer.parseInt(hex.substring(index, index + 2), 16);
            bytes[i] = (byte) j;
        }
        return bytes;
    }

    public byte[] aesDecrypt(byte[] input, byte[] keyBytes) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        byte[] vec = new byte[16];
        IvParameterSpec ivSpec = new IvParameterSpec(vec);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key,ivSpec);
        byte[] decVal = cipher.doFinal(input);

        return decVal;
    }
}
