/*
 * Hands a value to the first reader only, while peekContent still lets anyone look at it.
 */
package com.obvibex.photoservice.core;

import androidx.annotation.Nullable;

/**
 * Wraps a value that is handed out once, for LiveData that must not replay it to a new observer.
 * Written in Java so that Kotlin callers may read {@code contentIfNotConsumed} both as a property
 * and as {@code getContentIfNotConsumed()}.
 */
public class Event<T> {

    private final T content;

    private boolean consumed = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * The content on the first call, null on every later one.
     */
    @Nullable
    public T getContentIfNotConsumed() {
        if (consumed) {
            return null;
        }
        // A null content looks the same to the caller as a consumed one: both calls return null.
        consumed = true;
        return content;
    }

    /**
     * The content, whether consumed or not.
     */
    public T peekContent() {
        return content;
    }
}
