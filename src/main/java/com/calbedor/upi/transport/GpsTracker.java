package com.calbedor.upi.transport;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location from the GPS or network provider. Without a fix, or without
 * the location permission, canGetLocation() is false.
 */
public class GpsTracker {

    Location location;

    public GpsTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (location == null && manager.isProviderEnabled(provider))
                    location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // No location permission: the location stays unknown.
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
