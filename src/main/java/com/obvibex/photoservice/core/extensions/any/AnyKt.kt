package com.obvibex.photoservice.core.extensions.any

/**
 * Returns the receiver unchanged, so that when/if expressions can be used as expressions.
 */
@Suppress("unused")
val <T> T.exhaustive: T
    get() = this

/**
 * A null receiver yields an empty string, never the text "null".
 */
fun Any?.toStringOrEmpty(): String =
    this?.toString().orEmpty()

fun Any?.toStringOrNull(): String? =
    this?.toString()
