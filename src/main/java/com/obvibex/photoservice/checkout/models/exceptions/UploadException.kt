/*
 * Base upload failure holding an optional message and cause, both passed to Exception.
 */
package com.obvibex.photoservice.checkout.models.exceptions

open class UploadException(override val message: String? = null, open val throwable: Throwable? = null) : Exception(message, throwable) {

    companion object {
        private const val serialVersionUID = 1L
    }

}
