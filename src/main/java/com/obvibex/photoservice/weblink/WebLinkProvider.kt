package com.obvibex.photoservice.weblink

import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider

/**
 * Provides web links used to open web browser.
 */
public class WebLinkProvider internal constructor(
    private val countryProvider: CountryProvider,
    private val localeProvider: LocaleProvider,
    private val webLinkBuilder: WebLinkBuilder,
) {

    /**
     * Indicates whether any of web links is available or not.
     *
     * @return `true` when web link is available, otherwise `false`.
     * @see [getWebLinkUrl]
     */
    public fun hasWebLink(): Boolean {

        // When this is true, getWebLinkUrl is non-null, because an unsupported language still
        // falls back to some entry of the country.
        return WebLink.of(countryCode = countryCode).isNotEmpty()
    }

    /**
     * Provides web link according to device's country and language code. If the device's language
     * code is not supported then falls back to English language.
     *
     * @return The web link.
     */
    public fun getWebLinkUrl(): String? {

        // Null only when the country has no entry. Country and language are read fresh on each
        // call.
        return WebLink.of(countryCode = countryCode, languageCode = displayLanguageCode)
            ?.let(webLinkBuilder::buildUrl)
    }

    private val countryCode: String
        get() = countryProvider.isoAlpha2CountryCode

    private val displayLanguageCode: String
        get() = localeProvider.displayLanguageCode
}
