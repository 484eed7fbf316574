/*
 * Reads an OkHttp request body as UTF-8 text, logging any failure and returning null rather than
 * throwing.
 */
package com.obvibex.photoservice.extensions.okhttp.request

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog

import okhttp3.Request

import okio.Buffer

/**
 * Converts request body into a string.
 *
 * @return [String] containing request body string.
 */
fun Request?.toBodyString(): String? {
    if (this != null) {
        // Requests without a body give null, as a null receiver does.
        if (this.body == null) return null
        try {
            val copy = this.newBuilder().build()
            val buffer = Buffer()
            copy.body!!.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: Exception) {
            // Errors are logged only when Sawmill is enabled; either way the method falls through
            // to null.
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, e.asLog())
            }
        }
    }
    return null
}
