package com.obvibex.photoservice.domain.usecase

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Base interface for loading data from network or disk.
 * Use this with an asynchronous data source.
 *
 * A [FlowUseCase] instance multiple data.
 *
 * [P] Represents the request parameters.
 * [T] Represents the domain result; the domain layer should be agnostic to the underlying data source,
 */
interface EmitFlowUseCase<in P, T : Any> : FlowUseCase<P, Result<T>> {

    fun execute(params: P): T

    override operator fun invoke(params: P): Flow<Result<T>> =
        flow {
            // Collectors always receive Loading first, then exactly one Loaded or Error.
            emit(Result.Loading())
            // Only IOException becomes an Error result; any other exception from execute
            // propagates to the collector.
            try {
                val output = execute(params)
                emit(Result.Loaded(output))
            } catch (ioException: IOException) {
                val priority = LogPriority.ERROR
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), priority, ioException.asLog())
                }
                // Exception details reach only the log; the emitted Error carries a fixed message.
                emit(Result.Error("Failed to load"))
            }
        }
}
