/*
 * Checks CryptoHelper's AES round trip with a generated key, the trust string built by
 * CommonLibService.encryptTrust, and RsaEncryptor's output size, randomness and length limit.
 * Trust is checked by undoing it: the text is Base64-decoded, decrypted with the token's key and
 * compared with SHA-256 of the input.
 */
package com.calbedor.upi.transport.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Base64;

/**
 * The crypto helpers: AES with the session key, the common library trust, RSA with the embedded key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoTest {

    final CryptoHelper crypto = new CryptoHelper();

    @Test
    public void aesRoundTripWithAGeneratedKey() throws Exception {
        // generateAesKeyHex returns hex text for 32 bytes, which is a 256-bit AES key.
        byte[] key = crypto.fromHex(CryptoHelper.generateAesKeyHex());
        byte[] plain = "9800000001|T1".getBytes("UTF-8");

        assertEquals(32, key.length);
        assertArrayEquals(plain, crypto.aesDecrypt(crypto.aesEncrypt(plain, key), key));
    }

    @Test
    public void trustIsTheEncryptedHashUnderTheToken() throws Exception {
        byte[] key = new byte[32];
        key[0] = 7;
        // The token is the key Base64-encoded, the form in which CommonLibService receives it.
        String trust = CommonLibService.encryptTrust("T1|app|9800000001|dev1", Base64.getEncoder().encodeToString(key));

        // Decoded with the MIME decoder, which skips line separators that the basic decoder would
        // reject.
        byte[] hash = crypto.aesDecrypt(Base64.getMimeDecoder().decode(trust), key);
        assertArrayEquals(crypto.sha256("T1|app|9800000001|dev1"), hash);
    }

    @Test
    public void rsaEncryptsOneBlockUnderTheEmbeddedKey() throws Exception {
        RsaEncryptor rsa = new RsaEncryptor();
        String first = rsa.encrypt("secret");

        // RSA output is as long as the modulus, so 256 bytes shows one block under a 2048-bit key.
        assertEquals(256, Base64.getDecoder().decode(first).length);
        // PKCS#1 padding is random, so the same value encrypts differently each time.
        assertNotEquals(first, rsa.encrypt("secret"));
        // A value longer than one padded block fails with its cause.
        try {
            // 300 bytes is more than one 256-byte block holds with PKCS#1 padding, which allows at
            // most 256 - 11 = 245 bytes.
            rsa.encrypt(new String(new char[300]).replace('\0', '9'));
            fail();
        } catch (IOException e) {
            assertTrue(e.getCause() instanceof javax.crypto.IllegalBlockSizeException);
        }
    }
}
