// Stand-in for the Movesense MDS SDK (com.movesense.mds), which is not served: a plain device
// stand-in with the members the app calls. It answers get() and delivers notifications to the
// subscribers of a path from values that a run or a test hands it through the static methods below.
package com.movesense.mds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mds {

    private static final Map<String, String> resources = new HashMap<>();
    private static final Map<String, String> devices = new HashMap<>();
    private static final List<Mds> instances = new ArrayList<>();
    private final Map<String, List<MdsNotificationListener>> subscribers = new HashMap<>();
    private final Map<String, MdsConnectionListener> connections = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Mds build(Context context) {
            Mds mds = new Mds();
            synchronized (instances) {
                instances.add(mds);
            }
            return mds;
        }
    }

    /** A sensor in range: its MAC address and serial. */
    public static void putDevice(String macAddress, String serial) {
        devices.put(macAddress, serial);
    }

    /** The value a get() on this uri answers, e.g. "suunto://SERIAL/System/Energy/Level". */
    public static void putResource(String uri, String json) {
        resources.put(uri, json);
    }

    /** Sends a notification to every subscriber of this path ("SERIAL/Meas/Acc/52"). */
    public static void notify(String path, String json) {
        synchronized (instances) {
            for (Mds mds : instances) {
                List<MdsNotificationListener> listeners = mds.subscribers.get(path);
                if (listeners == null) continue;
                for (MdsNotificationListener listener : new ArrayList<>(listeners)) {
                    listener.onNotification(json);
                }
            }
        }
    }

    public void connect(String macAddress, MdsConnectionListener listener) {
        listener.onConnect(macAddress);
        String serial = devices.get(macAddress);
        if (serial == null) {
            listener.onError(new MdsException("No device " + macAddress));
            return;
        }
        connections.put(macAddress, listener);
        listener.onConnectionComplete(macAddress, serial);
    }

    public void disconnect(String macAddress) {
        MdsConnectionListener listener = connections.remove(macAddress);
        // As from the SDK, the disconnection is reported afterwards, on the main thread.
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onDisconnect(macAddress));
    }

    public void get(String uri, String contract, MdsResponseListener listener) {
        String data = resources.get(uri);
        if (data == null) {
            listener.onError(new MdsException("Not found " + uri));
        } else {
            listener.onSuccess(data, new MdsHeader());
        }
    }

    public MdsSubscription subscribe(String uri, String contract, MdsNotificationListener listener) {
        // The contract is {"Uri": "SERIAL/PATH"}: the subscription listens on that path.
        String path = contract.replaceAll(".*\"Uri\"\\s*:\\s*\"([^\"]*)\".*", "$1");
        List<MdsNotificationListener> listeners = subscribers.get(path);
        if (listeners == null) {
            listeners = new ArrayList<>();
            subscribers.put(path, listeners);
        }
        listeners.add(listener);
        return new MdsSubscription(subscribers.get(path), listener);
    }
}
