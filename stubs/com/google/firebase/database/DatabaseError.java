// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): the error
// handed to ValueEventListener.onCancelled. The in-process database stand-in never cancels a
// listener, so it only carries a code and a message.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
