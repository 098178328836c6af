// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the value
// of a node of the in-process database stand-in at the moment of an event.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /**
     * The value as the SDK gives it: null, String, Boolean, Long (whole numbers), Double,
     * HashMap<String, Object> or, for nodes keyed 0..n, ArrayList<Object>. A fresh copy per call.
     */
    public Object getValue() {
        return Values.toJava(node);
    }

    /** The value mapped onto [valueType] (a plain class, a Kotlin data class, a boxed type...). */
    public <T> T getValue(Class<T> valueType) {
        return Values.toClass(node, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
