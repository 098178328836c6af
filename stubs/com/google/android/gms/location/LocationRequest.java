// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): how often
// location updates are wanted. The FusedLocationProviderClient stand-in asks Android's
// LocationManager at this interval.
package com.google.android.gms.location;

public class LocationRequest {
    private long interval = 60 * 60 * 1000L;

    public LocationRequest() {
    }

    public long getInterval() {
        return interval;
    }
}
