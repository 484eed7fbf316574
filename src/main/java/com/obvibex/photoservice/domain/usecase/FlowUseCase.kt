package com.obvibex.photoservice.domain.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Base interface for loading data from network or disk.
 * Use this with an asynchronous data source.
 *
 * A [FlowUseCase] instance multiple data.
 *
 * [P] Represents the request parameters.
 * [T] Represents the domain result; the domain layer should be agnostic to the underlying data source,
 */
interface FlowUseCase<in P, out T> {
    /**
     * P is contravariant and T covariant, so implementations can accept wider and return narrower
     * types.
     */
    operator fun invoke(params: P): Flow<T>
}
