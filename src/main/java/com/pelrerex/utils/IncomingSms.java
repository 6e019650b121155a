package com.pelrerex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.pelrerex.interfaces.SmsListener;

/**
 * Reads incoming SMS and hands matching bodies to the statically bound listener.
 */
public class IncomingSms extends BroadcastReceiver {
    private static SmsListener mListener;
    final SmsManager sms = SmsManager.getDefault();

    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                // A null or missing "pdus" extra throws here and is swallowed by the empty catch,
                // so the broadcast is silently ignored.
                for (Object obj : (Object[]) extras.get("pdus")) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) obj);
                    message.getDisplayOriginatingAddress();
                    String displayMessageBody = message.getDisplayMessageBody();
                    // Only OTP verification messages are passed on to the listener
                    if (displayMessageBody.contains("Your OTP for verification is ")) {
                        mListener.messageReceived(displayMessageBody);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The listener is static, so the last bound one wins.
     */
    public static void bindListener(SmsListener smsListener) {
        mListener = smsListener;
    }
}
