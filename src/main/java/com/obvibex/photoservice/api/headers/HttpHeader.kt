/*
 * Builds a User-Agent string from version and locale parts, and holds shared header names, values
 * and a lazily parsed JSON media type.
 */
package com.obvibex.photoservice.api.headers

import android.os.Build
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.util.Locale

object HttpHeader {

    fun buildUserAgentHeader(
        version: String,
        versionCode: String,
        countryCode: String,
        languageCode: String
    ): String {
        val appVersion = "$version-$versionCode"
        // Root-locale casing keeps the result independent of the device locale, so "EN" and "us"
        // give "en-US" and the header reads "obvibex App for Android (1.2-34;en-US) [Android
        // <release>]".
        val locale = "${languageCode.lowercase(Locale.ROOT)}-${countryCode.uppercase(Locale.ROOT)}"
        val device = "[Android ${Build.VERSION.RELEASE}]"
        return "obvibex App for Android ($appVersion;$locale) $device"
    }

    object Name {
        const val USER_AGENT = "User-Agent"
        const val ACCEPT = "Accept"
        const val CONTENT_TYPE = "Content-Type"
    }

    object Value {
        const val APPLICATION_JSON = "application/json"
    }

    object MediaType {
        /**
         * Parsed on first access; the !! throws only if the string fails to parse.
         */
        val json by lazy { "${Value.APPLICATION_JSON};charset=utf-8".toMediaTypeOrNull()!! }
    }
}
