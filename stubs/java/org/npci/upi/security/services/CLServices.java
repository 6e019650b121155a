/*
 * Stand-in for the NPCI UPI common library, which no registry serves: only the members
 * com.calbedor.upi calls. The device's secure PIN pad is not rebuilt. Binding connects at once
 * (on the main looper), a challenge is made from its inputs, and getCredential checks its inputs
 * and returns a result Bundle to the receiver: "credBlocks" with one block per control asked for,
 * or "error" ({"errorCode","errorText"}) when an input is missing or malformed.
 */
package org.npci.upi.security.services;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The bound common library service.
 */
public class CLServices {

    /**
     * Binds the service; the notifier is told on the main looper, as a service connection is.
     */
    public static boolean initService(Context context, final ServiceConnectionStatusNotifier notifier) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifier.serviceConnected(new CLServices());
            }
        });
        return true;
    }

    /**
     * The challenge for a device: Base64 of SHA-256 over the type and the device id.
     */
    public String getChallenge(String type, String deviceId) {
        return digest(type + "|" + deviceId);
    }

    /**
     * Stands in for the PIN pad: no PIN is entered on a JVM, so each block's data is a digest of
     * the salt, trust and subtype that only shows which request it answers.
     */
    public boolean getCredential(String keyCode, String keyXmlPayload, String controls, String configuration,
                                 String salt, String payInfo, String trust, String languagePref,
                                 CLRemoteResultReceiver receiver) {
        Bundle result = new Bundle();
        try {
            if (isEmpty(keyXmlPayload) || isEmpty(trust) || isEmpty(salt))
                throw new IllegalArgumentException("key list, salt and trust are required");
            new JSONObject(configuration);
            new JSONArray(payInfo);
            JSONArray allowed = new JSONObject(controls).getJSONArray("CredAllowed");
            if (allowed.length() == 0)
                throw new IllegalArgumentException("no credential asked for");
            JSONObject blocks = new JSONObject();
            for (int i = 0; i < allowed.length(); i++) {
                JSONObject control = allowed.getJSONObject(i);
                String subtype = control.getString("subtype");
                JSONObject data = new JSONObject()
                        .put("code", keyCode)
                        .put("encryptedBase64String", digest(salt + "|" + trust.trim() + "|" + subtype));
                blocks.put(subtype, new JSONObject().put("type", control.getString("type"))
                        .put("subtype", subtype).put("data", data));
            }
            result.putString("credBlocks", blocks.toString());
        } catch (Exception e) {
            result.putString("error", "{\"errorCode\":\"L05\",\"errorText\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
        }
        receiver.send(0, result);
        return true;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String digest(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
