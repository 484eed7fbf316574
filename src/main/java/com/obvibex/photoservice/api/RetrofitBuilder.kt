/*
 * Builds one OkHttp client with user-agent, mock, app-logger and HTTP-logging interceptors, and
 * wraps it in a Retrofit builder that converts plain strings as well as JSON and XML bodies.
 * Callers set a base URL through baseUrl and create their API interfaces from the returned
 * builder. The mock interceptor receives the price-URI interceptor, and the logging level follows
 * dev mode.
 */
package com.obvibex.photoservice.api

import android.content.res.AssetManager
import com.google.gson.Gson
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.api.converters.JsonXmlConverterFactory
import com.obvibex.photoservice.api.interceptors.AppLoggerInterceptor
import com.obvibex.photoservice.api.interceptors.MockInterceptor
import com.obvibex.photoservice.api.interceptors.MockPriceUriInterceptor
import com.obvibex.photoservice.api.interceptors.UserAgentInterceptor
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.CountryProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitBuilder(
    assetManager: AssetManager,
    devPreferences: DevPreferences,
    gson: Gson,
    countryProvider: CountryProvider,
    private val appLoggerInterceptor: AppLoggerInterceptor,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val buildFlags: BuildFlags
) {
    private val builder: Retrofit.Builder
    private val okHttpClient: OkHttpClient
    private val mockInterceptor: MockInterceptor
    private val loggingInterceptor: HttpLoggingInterceptor
    private val priceUriInterceptor: MockPriceUriInterceptor

    /**
     * Every interceptor must exist before createHttpClient reads these fields, and the client must
     * exist before the builder.
     */
    init {
        priceUriInterceptor = MockPriceUriInterceptor(assetManager, gson, devPreferences, countryProvider)
        loggingInterceptor = HttpLoggingInterceptor().apply {
            // Full request and response bodies are logged only in dev mode; in all other cases
            // this interceptor prints nothing.
            level = if (buildFlags.isDevModeEnabled) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }
        mockInterceptor = MockInterceptor(buildFlags, priceUriInterceptor)
        okHttpClient = createHttpClient()
        builder = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JsonXmlConverterFactory())
    }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Interceptors run in the order they are added. If the mock interceptor answers
            // without proceeding, the two loggers after it never see that call.
            addInterceptor(userAgentInterceptor)
            addInterceptor(mockInterceptor)
            addInterceptor(appLoggerInterceptor)
            addInterceptor(loggingInterceptor)
            // TIMEOUT_MINUTES is 2, so connect, read and write each allow up to two minutes.
            connectTimeout(TIMEOUT_MINUTES, TimeUnit.MINUTES)
            readTimeout(TIMEOUT_MINUTES, TimeUnit.MINUTES)
            writeTimeout(TIMEOUT_MINUTES, TimeUnit.MINUTES)
        }.build()
    }

    /**
     * This returns the one shared Retrofit.Builder, so each call replaces the base URL set by the
     * previous call; build right away.
     */
    fun baseUrl(url: String): Retrofit.Builder {
        return this.builder.baseUrl(url)
    }
}

private const val TIMEOUT_MINUTES = 2L
