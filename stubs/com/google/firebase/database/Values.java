// Part of the Firebase Realtime Database stand-in (not an SDK class): turns values the app writes
// into the stand-in's tree form and back, as the SDK does. Plain objects go through Gson, which is
// on the class path: fields become children, and children are mapped back onto fields.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private static final Gson gson = new Gson();

    private Values() {
    }

    /** Tree form: TreeMap for nodes, String/Long/Double/Boolean for leaves, null for nothing. */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                Object child = toTree(e.getValue());
                if (child != null) map.put((String) e.getKey(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            // Lists are stored as nodes keyed "0", "1", ...
            TreeMap<String, Object> map = new TreeMap<>();
            int index = 0;
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) put(map, index++, toTree(item));
            } else {
                for (int i = 0; i < Array.getLength(value); i++) put(map, index++, toTree(Array.get(value, i)));
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        return fromJson(gson.toJsonTree(value));
    }

    private static void put(Map<String, Object> map, int index, Object child) {
        if (child != null) map.put(String.valueOf(index), child);
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float || !(n instanceof Long || n instanceof Integer
                || n instanceof Short || n instanceof Byte)) {
            double d = n.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new DatabaseException("Invalid number: " + d);
            }
            // Whole numbers come back as Long, whatever type they were written as.
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
        return n.longValue();
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return number(p.getAsNumber());
            return p.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) put(map, i, fromJson(array.get(i)));
        } else {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object child = fromJson(e.getValue());
                if (child != null) map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** The value as the SDK returns it: HashMap, ArrayList (for dense 0..n keys) or a leaf. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int maxIndex = -1;
        boolean allIndices = true;
        for (Object key : map.keySet()) {
            String k = (String) key;
            if (!k.matches("0|[1-9][0-9]{0,8}")) {
                allIndices = false;
                break;
            }
            maxIndex = Math.max(maxIndex, Integer.parseInt(k));
        }
        // Like the SDK: integer keys with more than half of 0..max present read back as a list.
        if (allIndices && maxIndex < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) result.put((String) e.getKey(), toJava(e.getValue()));
        return result;
    }

    @SuppressWarnings("unchecked")
    static <T> T toClass(Object node, Class<T> type) {
        if (node == null) return null;
        Object java = toJava(node);
        if (type.isInstance(java)) return (T) java;
        try {
            return gson.fromJson(gson.toJsonTree(java), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + java.getClass().getName()
                    + " to " + type.getName() + ": " + e.getMessage());
        }
    }
}
