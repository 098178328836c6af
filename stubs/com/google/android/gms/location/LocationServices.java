// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the
// entry point that hands out the FusedLocationProviderClient stand-in.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
