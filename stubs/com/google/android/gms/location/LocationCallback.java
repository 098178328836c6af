// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location): told of
// new locations and of changes in whether locations can be had. Both do nothing unless overridden.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
