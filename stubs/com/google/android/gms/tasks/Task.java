// Stand-in for Google Play services' Task: the outcome of a call that has already finished.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final boolean successful;
    private final T result;

    private Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(true, result);
    }

    public static <T> Task<T> forFailure() {
        return new Task<>(false, null);
    }

    /** The call has finished, so the listener is called at once, on the caller's thread. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }
}
