/*
 * Lets use cases whose parameter type is None be called as useCase() by passing None.
 */
package com.obvibex.photoservice.domain.usecase

import kotlinx.coroutines.flow.Flow

suspend operator fun <T> SuspendingUseCase<None, T>.invoke(): T {
    return invoke(None)
}

operator fun <T> FlowUseCase<None, T>.invoke(): Flow<T> {
    return invoke(None)
}
