package com.obvibex.photoservice.domain.usecase

/**
 * In case no arguments for a [SuspendingUseCase] are needed.
 */
object None
