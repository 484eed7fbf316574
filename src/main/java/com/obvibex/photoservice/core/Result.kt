/*
 * Models a sealed three-state result: Loading and Error may carry optional data, Loaded always
 * carries data, and only Error carries a message.
 */
package com.obvibex.photoservice.core

sealed class Result<out T : Any?>(open val data: T? = null, open val message: String? = null) {
    data class Loading<out T : Any?>(override val data: T? = null) : Result<T>(data)
    data class Loaded<out T : Any>(override val data: T) : Result<T>(data)
    data class Error<out T : Any?>(override val message: String,
                                   override val data: T? = null) : Result<T>(data, message)
}
