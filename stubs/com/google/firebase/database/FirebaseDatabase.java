// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which
// is not served here. It is a stand-in, not the SDK: each database (one per URL, or per FirebaseApp
// without a database URL) is an in-process tree that lives as long as the process. Writes replace
// the subtree at a path; every value listener whose node's value changed (the written path, its
// ancestors and descendants) then gets a snapshot, posted to the main thread like the SDK's (under
// Robolectric, idle the main Looper to have them delivered). Attaching a listener posts the
// node's current value to it. onCancelled is never called.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final String name;
    // Inner nodes are TreeMap<String, Object>; leaves are String, Long, Double or Boolean. A write
    // copies the maps on its path and never changes a map in place, so a snapshot can keep a node.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String name) {
        this.name = name;
    }

    /** The database at [url]; the same URL always gives the same tree. */
    public static FirebaseDatabase getInstance(String url) {
        if (url == null || url.trim().isEmpty()) {
            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL");
        }
        String key = url.trim();
        while (key.endsWith("/")) key = key.substring(0, key.length() - 1);
        synchronized (instances) {
            FirebaseDatabase db = instances.get(key);
            if (db == null) {
                db = new FirebaseDatabase(key);
                instances.put(key, db);
            }
            return db;
        }
    }

    /** The database of [app]: the one at its database URL, or its own tree when it has none. */
    public static FirebaseDatabase getInstance(FirebaseApp app) {
        String url = app.getOptions().getDatabaseUrl();
        return getInstance(url != null && !url.trim().isEmpty() ? url : "app:" + app.getName());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    @Override
    public String toString() {
        return "FirebaseDatabase(" + name + ")";
    }

    // ---- the tree ----

    static List<String> parsePath(List<String> base, String path) {
        if (path == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> result = new ArrayList<>(base);
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (part.contains(".") || part.contains("#") || part.contains("$") || part.contains("[") || part.contains("]")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            result.add(part);
        }
        return result;
    }

    private static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Replaces the value at [path] with [value] (a Java object; null removes it). */
    void write(List<String> path, Object value) {
        Object tree = Values.toTree(value);
        List<Delivery> deliveries = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Registration r : registrations) before.add(nodeAt(root, r.path));
            root = replace(root, path, 0, tree);
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = registrations.get(i);
                Object now = nodeAt(root, r.path);
                if (!Objects.equals(before.get(i), now)) {
                    deliveries.add(new Delivery(r, now));
                }
            }
        }
        for (Delivery d : deliveries) post(d);
    }

    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        Object child = replace(map.get(path.get(depth)), path, depth + 1, value);
        if (child == null) map.remove(path.get(depth));
        else map.put(path.get(depth), child);
        // Firebase keeps no empty nodes.
        return map.isEmpty() ? null : map;
    }

    void addListener(List<String> path, ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        Delivery initial;
        synchronized (this) {
            Registration r = new Registration(path, listener);
            registrations.add(r);
            initial = new Delivery(r, nodeAt(root, path));
        }
        post(initial);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                registrations.remove(i);
            }
        }
    }

    private void post(final Delivery d) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A listener removed after the event was queued no longer hears it.
                if (d.registration.active) {
                    String key = d.registration.path.isEmpty() ? null
                            : d.registration.path.get(d.registration.path.size() - 1);
                    d.registration.listener.onDataChange(new DataSnapshot(key, d.value));
                }
            }
        });
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private static final class Delivery {
        final Registration registration;
        final Object value;

        Delivery(Registration registration, Object value) {
            this.registration = registration;
            this.value = value;
        }
    }
}
