package com.obvibex.photoservice.core

/**
 * Throws [IllegalArgumentException] with the result of [lazyMessage] if the result is null;
 * any other result is cast to [Result.Loaded].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Result<T?>?.requireLoaded(lazyMessage: () -> Any = { "Not loaded" }): Result.Loaded<T> =
    requireNotNull(this, lazyMessage) as Result.Loaded<T>
