/*
 * Adds a User-Agent header to every outgoing OkHttp request, then passes the rebuilt request on
 * down the chain. The header is built from the app's version name and code, the selected country's
 * ISO code and the backend display language. It is assembled afresh for each request, so a change
 * of country or language applies to the next call.
 */
package com.obvibex.photoservice.api.interceptors

import com.obvibex.photoservice.api.headers.HttpHeader
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val appInfo: AppInfo,
    private val countryProvider: CountryProvider,
    private val localeProvider: LocaleProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequestBuilder = originalRequest.newBuilder()
        val userAgentHeader = buildUserAgentHeader()
        newRequestBuilder.addHeader("User-Agent", userAgentHeader)

        val newRequest = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }

    private fun buildUserAgentHeader(): String {
        val versionName = appInfo.versionName
        val versionCode = appInfo.versionCode.toString()
        val languageCode = getLanguageCode()
        return HttpHeader.buildUserAgentHeader(
            versionName,
            versionCode,
            getCountryCode(),
            languageCode
        )
    }

    private fun getCountryCode(): String {
        // The code is uppercased with Locale.ROOT so the result does not depend on the device's
        // locale rules.
        return checkNotNull(countryProvider.country.isoCountryCode.uppercase(Locale.ROOT)) {
            "Country needs to be set before any API call can be made"
        }
    }

    private fun getLanguageCode(): String {
        return localeProvider.backendDisplayLanguageCode
    }
}
