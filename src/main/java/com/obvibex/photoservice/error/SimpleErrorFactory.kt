/*
 * Turns any Throwable into a SimpleError by testing cases in a fixed order, where the first match
 * wins and anything unmatched becomes UnknownError.
 */
package com.obvibex.photoservice.error

import com.obvibex.photoservice.core.android.extensions.throwable.isNetworkException
import com.obvibex.photoservice.core.android.extensions.throwable.isNoStorageSpaceException
import com.obvibex.photoservice.extensions.throwable.isTooManyRequestsHttpException
import java.io.FileNotFoundException
import javax.inject.Inject
import retrofit2.HttpException

class SimpleErrorFactory @Inject constructor() {
    fun from(throwable: Throwable): SimpleError {
        return when {
            // The network test runs first, so a throwable that passes it and is also an
            // HttpException is reported as NetworkError.
            throwable.isNetworkException() -> SimpleError.NetworkError
            throwable is HttpException -> when {
                // Both server kinds keep throwable.code(), the HTTP status of the failed response.
                throwable.isTooManyRequestsHttpException() -> SimpleError.TooManyRequestsServerError(throwable.code())
                else -> SimpleError.ServerError(throwable.code())
            }
            throwable is FileNotFoundException -> SimpleError.FileNotFoundError
            // Checked only after the file-not-found case, so a FileNotFoundException never reaches
            // this test.
            throwable.isNoStorageSpaceException() -> SimpleError.NoStorageSpaceError
            else -> SimpleError.UnknownError
        }
    }
}
