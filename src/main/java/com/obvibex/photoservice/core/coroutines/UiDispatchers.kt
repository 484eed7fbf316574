/*
 * Deprecated holder of four named coroutine dispatchers; its deprecation message directs callers
 * to inject a CoroutineDispatcher instead.
 */
package com.obvibex.photoservice.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher

@Deprecated("Inject CoroutineDispatcher")
interface UiDispatchers {
    val DEFAULT: CoroutineDispatcher

    val IO: CoroutineDispatcher

    val UI: CoroutineDispatcher

    val UNCONFINED: CoroutineDispatcher
}
