package com.obvibex.photoservice.domain.usecase

import androidx.paging.PagingData

/**
 * Base interface for getting list of objects from network or disk with pagination.
 * Use this with an asynchronous data source.
 *
 * A [PagingUseCase] instance returns a [PagingData].
 * [P] Represents the request parameters.
 * [T] Represents the domain result; the domain layer should be agnostic to the underlying data source,
 */
interface PagingUseCase<in P, T : Any> : FlowUseCase<P, PagingData<T>>
