package com.obvibex.photoservice.extensions.retrofit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Support for Retrofit suspend function handling.
 *
 * @return [T] The requested entity.
 */
suspend fun <T> Call<T>.enqueue(): T {
    return suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Non-2xx replies also land here; they are rethrown as HttpException.
                if (response.isSuccessful) {
                    continuation.resume(response.body() as T)
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network and conversion failures are rethrown from the suspending call.
                continuation.resumeWithException(t)
            }
        })
    }
}
