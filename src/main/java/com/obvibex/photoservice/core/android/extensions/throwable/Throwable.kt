/*
 * Classifies failures for error handling. Storage is full when an IOException wraps an
 * ErrnoException carrying ENOSPC, and socket, timeout, unknown-host or SSL exceptions count as
 * network errors.
 */
package com.obvibex.photoservice.core.android.extensions.throwable

import android.system.ErrnoException
import android.system.OsConstants
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

fun Throwable.isNoStorageSpaceException(): Boolean {
    // Only the direct cause is checked, so an ErrnoException nested any deeper returns false.
    return (this as? IOException)?.cause
        ?.let { it as? ErrnoException }
        ?.let { it.errno == OsConstants.ENOSPC }
        ?: false
}

fun Throwable.isNetworkException() = when (this) {
    is SocketException,
    is SocketTimeoutException,
    is UnknownHostException,
    is SSLException -> true

    else -> false
}
