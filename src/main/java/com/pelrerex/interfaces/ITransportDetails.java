/*
 * Callback carrying a transport's id, route and charge, all as strings.
 */
package com.pelrerex.interfaces;

public interface ITransportDetails {
    void transportDetails(String transportId, String transportRoute, String transportCharge);
}
