// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database): told
// the whole value of a node when it is attached and whenever that value changes.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
