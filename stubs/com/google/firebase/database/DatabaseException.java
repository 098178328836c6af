// Stand-in for com.google.firebase.database.DatabaseException (Firebase Realtime Database): the
// unchecked error of the in-process database stand-in (bad paths, values it cannot store).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
