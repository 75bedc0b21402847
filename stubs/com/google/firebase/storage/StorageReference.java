// Stand-in for Firebase Storage's reference: a file path in FirebaseStorage's memory.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path.isEmpty() ? name : path + "/" + name);
    }

    public Task<Void> putBytes(byte[] bytes) {
        storage.files.put(path, bytes.clone());
        return Task.forResult(null);
    }

    /** The http address the stored file is served at; fails where nothing is stored. */
    public Task<Uri> getDownloadUrl() {
        if (!storage.files.containsKey(path)) {
            return Task.forFailure();
        }
        return Task.forResult(Uri.parse(storage.baseUrl + path));
    }
}
