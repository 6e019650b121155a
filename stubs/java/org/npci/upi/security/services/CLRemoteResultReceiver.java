/*
 * Stand-in for the NPCI UPI common library (the secure PIN pad of the device), which no registry
 * serves: only the members com.calbedor.upi calls. See CLServices.
 */
package org.npci.upi.security.services;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Carries the caller's ResultReceiver to the library, which sends the credential result through it.
 */
public class CLRemoteResultReceiver {

    final ResultReceiver receiver;

    public CLRemoteResultReceiver(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    public void send(int resultCode, Bundle resultData) {
        receiver.send(resultCode, resultData);
    }
}
