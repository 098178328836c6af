// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics), which is not
// served here. It is a stand-in, not the SDK: nothing is sent anywhere. Each accepted event is
// written to android.util.Log and kept in a list that tests can read back (getLoggedEvents).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    // Event names: 1 to 40 letters, digits or underscores, starting with a letter, and not using a
    // reserved prefix. Events with other names are dropped, as the SDK does.
    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private static FirebaseAnalytics instance;
    private static final List<LoggedEvent> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /** One instance per process, as with the SDK. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) throw new NullPointerException("context");
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Logs an event; params may be null. The bundle is copied, so later changes do not show. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches() || hasReservedPrefix(name)) {
            Log.w(TAG, "Event name is invalid, event dropped: " + name);
            return;
        }
        Bundle copy = params == null ? null : new Bundle(params);
        synchronized (loggedEvents) {
            loggedEvents.add(new LoggedEvent(name, copy));
        }
        Log.d(TAG, "logEvent " + name + (copy == null ? "" : " " + copy));
    }

    private static boolean hasReservedPrefix(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The events accepted so far in this process, oldest first (for tests). */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (loggedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
        }
    }

    /** Forgets the events logged so far (for tests). */
    public static void clearLoggedEvents() {
        synchronized (loggedEvents) {
            loggedEvents.clear();
        }
    }

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : " " + params);
        }
    }
}
