/*
 * A closed set of error kinds that can be parcelled. Each kind carries an integer code: the two
 * server kinds store the HTTP status they are given, and the singleton kinds use the fixed
 * constants in the companion object.
 */
package com.obvibex.photoservice.error

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
sealed class SimpleError(open val code: Int) : Parcelable {
    @Parcelize
    class ServerError(override val code: Int) : SimpleError(code)

    @Parcelize
    class TooManyRequestsServerError(override val code: Int) : SimpleError(code)

    @Parcelize
    object NetworkError : SimpleError(ERROR_CODE_NETWORK)

    @Parcelize
    object FileNotFoundError : SimpleError(ERROR_CODE_FILE_NOT_FOUND)

    @Parcelize
    object NoStorageSpaceError : SimpleError(ERROR_CODE_NO_STORAGE_SPACE)

    @Parcelize
    object UnknownError : SimpleError(ERROR_CODE_UNKNOWN)

    companion object {
        const val ERROR_CODE_NETWORK = 1000
        const val ERROR_CODE_FILE_NOT_FOUND = 1001
        const val ERROR_CODE_NO_STORAGE_SPACE = 1002
        /**
         * A negative value cannot clash with the 1000-range codes above or with an HTTP status.
         */
        const val ERROR_CODE_UNKNOWN = -1
    }
}
