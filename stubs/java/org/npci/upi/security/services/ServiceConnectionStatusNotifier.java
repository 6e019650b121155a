/*
 * Stand-in for the NPCI UPI common library (the secure PIN pad of the device), which no registry
 * serves: only the members com.calbedor.upi calls. See CLServices.
 */
package org.npci.upi.security.services;

/**
 * Told when the common library service is bound and when it goes away.
 */
public interface ServiceConnectionStatusNotifier {

    void serviceConnected(CLServices service);

    void serviceDisconnected();
}
