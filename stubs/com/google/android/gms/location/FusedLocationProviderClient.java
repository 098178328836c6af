// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location),
// built on Android's own LocationManager instead of Google Play services: requestLocationUpdates
// reports availability and the last known location at once, then the updates of every enabled
// provider, on the given Looper. Without location permission it reports locations as unavailable.
// The returned Tasks are the real play-services-tasks ones, already complete.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        // A null looper means the main Looper in this stub, while the library delivers callbacks
        // on the calling thread's Looper.
        final Looper target = looper != null ? looper : Looper.getMainLooper();
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(anyProviderEnabled(manager)));
            }
        };
        Location last = null;
        boolean permitted = manager != null;
        if (manager != null) {
            try {
                List<String> providers = manager.getProviders(true);
                for (String provider : providers) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
                    // Only the request's interval is used, with no minimum distance, and each
                    // enabled provider reports on its own rather than as one fused stream.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
                }
                synchronized (listeners) {
                    listeners.put(callback, listener);
                }
            } catch (SecurityException e) {
                permitted = false;
            }
        }
        final boolean available = permitted && anyProviderEnabled(manager);
        final Location lastKnown = last;
        new Handler(target).post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationAvailability(new LocationAvailability(available));
                if (available && lastKnown != null) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(lastKnown)));
                }
            }
        });
        // The Task is already complete here, even when nothing was registered, while the library's
        // Task completes only after Google Play services takes the request.
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (listener != null && manager != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static boolean anyProviderEnabled(LocationManager manager) {
        if (manager == null) return false;
        try {
            return !manager.getProviders(true).isEmpty();
        } catch (SecurityException e) {
            return false;
        }
    }
}
