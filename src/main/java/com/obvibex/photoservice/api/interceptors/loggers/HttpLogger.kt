/*
 * Receives each line from OkHttp's logging interceptor and passes it to AppLogger under the OkHttp
 * tag. Lines containing '@', '%40' or 'email=' are first cut down by formatWithoutParameters, and
 * all other lines pass through unchanged.
 */
package com.obvibex.photoservice.api.interceptors.loggers

import com.obvibex.photoservice.logger.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger(
    private val appLogger: AppLogger
) : HttpLoggingInterceptor.Logger {
    companion object {
        private const val TAG = "OkHttp"
    }

    // Drops the query string of the logged URL, keeping whatever follows it after the first space
    private fun formatWithoutParameters(message: String): String {
        val items = message.split('?')
        val firstString = if (items.isNotEmpty()) items[0] else ""

        val secondString = if (items.size >= 2) {
            val secondStringItems = items[1].split(' ')
            if (secondStringItems.size >= 2)
                secondStringItems.subList(1, secondStringItems.size).joinToString(" ")
            else ""
        } else ""

        // For example, "--> GET /u?email=a@b HTTP/1.1" splits into "--> GET /u" and "HTTP/1.1",
        // giving "--> GET /u HTTP/1.1". With no '?', the message is only trimmed.
        return "$firstString $secondString".trim()
    }

    // Messages that may carry an e-mail address
    private fun shouldFormatWithoutParameters(message: String) =
        message.contains('@') ||
            message.contains("%40") ||
            message.contains("email=")

    override fun log(message: String) {
        val msg =
            if (shouldFormatWithoutParameters(message))
                formatWithoutParameters(message)
            else message

        appLogger.logMessage(TAG, msg)
    }
}
