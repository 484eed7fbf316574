package com.obvibex.photoservice.core

/**
 * Wraps a value that is handed out once, for LiveData that must not replay it to a new observer.
 */
class Event<out T>(private val content: T) {

    private var isConsumed = false

    /**
     * The content on the first read, null on every later one.
     */
    val contentIfNotConsumed: T?
        get() = if (isConsumed) {
            null
        } else {
            isConsumed = true
            content
        }
}
