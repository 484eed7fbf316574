package com.obvibex.photoservice.domain.usecase

/**
 * Base interface for actions that suspend until the data is ready.
 *
 * A [SuspendingUseCase] instance should be invoked from within a coroutine.
 *
 * [P] Represents the request parameters.
 * [T] Represents the domain result; the domain layer should be agnostic to the underlying data source,
 */
@Deprecated(message = "Use FlowUseCase")
interface SuspendingUseCase<in P, out T> {
    /**
     * Must be called from a coroutine or suspend function; returns the result unwrapped.
     */
    suspend operator fun invoke(params: P): T
}
