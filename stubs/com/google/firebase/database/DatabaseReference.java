// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a
// path in the in-process database stand-in (see FirebaseDatabase). Writes apply at once and the
// returned Task is already complete; listeners hear about them on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at [pathString] under this one; the path may hold several '/'-separated keys. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.parsePath(path, pathString));
    }

    /** Replaces the value here: null, String, Boolean, a number, a Map, a List or a plain object. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Detaches [listener] from this path, whichever reference object it was attached through. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    @Override
    public String toString() {
        return database + "/" + String.join("/", path);
    }
}
