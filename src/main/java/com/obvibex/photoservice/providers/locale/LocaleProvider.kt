package com.obvibex.photoservice.providers.locale

import com.obvibex.photoservice.providers.CountryProvider
import java.util.Locale

class LocaleProvider(
    private val countryProvider: CountryProvider,
    private val displayLocaleProvider: DisplayLocaleProvider,
    private val systemLocaleProvider: SystemLocaleProvider
) {

    val displayLocale: Locale
        get() {
            return displayLocaleProvider.getDisplayLocale()
        }

    val calendarLocales: List<Locale>
        get() {
            return countryProvider.country.countryLanguages
        }

    // Falls back to "en" when the display language is not a language of the delivery country
    val deliveryCountryLanguageCode: String?
        get() {
            // Null when no country is set, which also makes backendLanguageCode null.
            if (countryProvider.hasCountry()) {
                return countryProvider.country.countryLanguages.map { it.language }
                    .let {
                        // Example: country languages [de, fr] with display "it" give "en", and
                        // display "fr" gives "fr". "en" is returned even if the country does not
                        // list it.
                        displayLanguageCode.let { code ->
                            if (!it.contains(code)) "en" else code
                        }
                    }
            }

            return null
        }

    /**
     *  return : Display locale language code
     */
    val displayLanguageCode: String
        get() {
            return displayLocale.language
        }

    val systemLocales: List<Locale>
        get() {
            return systemLocaleProvider.getSystemLocales()
        }

    /**
     * return: Display locale apis ex: nb to no
     */
    val backendDisplayLanguageCode: String
        get() {
            return displayLanguageCode.asBackendLanguageCode()
        }

    /**
     *  Delivery Country locale apis ex: nb to no
     */
    val backendLanguageCode: String?
        get() {
            return deliveryCountryLanguageCode?.asBackendLanguageCode()
        }

}

/**
 * Only "nb" (Norwegian Bokmål) is sent to the backend as "no"; all other codes pass through
 * unchanged.
 */
private fun String.asBackendLanguageCode(): String {
    return if (this == "nb") "no" else this
}
