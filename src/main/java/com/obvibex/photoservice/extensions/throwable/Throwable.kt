/*
 * Tells whether a throwable is a Retrofit HTTP 429 error.
 */
package com.obvibex.photoservice.extensions.throwable

import retrofit2.HttpException

fun Throwable.isTooManyRequestsHttpException() = this is HttpException && this.code() == 429
