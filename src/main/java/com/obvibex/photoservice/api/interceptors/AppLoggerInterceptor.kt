/*
 * Routes every call through OkHttp's logging interceptor, whose output goes to an HttpLogger
 * wrapping the given AppLogger.
 */
package com.obvibex.photoservice.api.interceptors

import com.obvibex.photoservice.api.interceptors.loggers.HttpLogger
import com.obvibex.photoservice.logger.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class AppLoggerInterceptor(appLogger: AppLogger) : Interceptor {

    private val httpLogger = HttpLogger(appLogger)
    /**
     * BASIC logs request and response lines, not headers or bodies.
     */
    private val interceptor = HttpLoggingInterceptor(httpLogger).apply { level = HttpLoggingInterceptor.Level.BASIC }

    override fun intercept(chain: Interceptor.Chain): Response {
        return interceptor.intercept(chain)
    }
}
