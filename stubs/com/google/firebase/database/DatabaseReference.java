// Stand-in for Firebase Realtime Database's reference: a path in FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The key is one segment with no check, unlike Firebase, which splits it at slashes and
     * rejects forbidden characters.
     */
    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** Stores the object, converted to JSON, at this path, making the parents on the way. */
    public void setValue(Object value) {
        synchronized (database) {
            JsonObject node = database.root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!node.has(key) || !node.get(key).isJsonObject()) {
                    node.add(key, new JsonObject());
                }
                node = node.getAsJsonObject(key);
            }
            node.add(path.get(path.size() - 1), GSON.toJsonTree(value));
        }
    }

    public void removeValue() {
        synchronized (database) {
            JsonObject parent = parentNode();
            if (parent != null) {
                parent.remove(path.get(path.size() - 1));
            }
        }
    }

    /** Hands a copy of what is stored at this path (null where nothing is) to the listener. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement value;
        synchronized (database) {
            JsonObject parent = parentNode();
            value = parent == null ? null : parent.get(path.get(path.size() - 1));
            value = value == null ? null : value.deepCopy();
        }
        // The listener runs at once on the caller's thread, unlike Firebase, which calls it later
        // on the main thread.
        listener.onDataChange(new DataSnapshot(value));
    }

    private JsonObject parentNode() {
        JsonObject node = database.root;
        for (String key : path.subList(0, path.size() - 1)) {
            JsonElement next = node.get(key);
            if (next == null || !next.isJsonObject()) {
                return null;
            }
            node = next.getAsJsonObject();
        }
        return node;
    }
}
