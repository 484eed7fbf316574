/*
 * Resolves calendar options that depend on the user's country. Name-day support is limited to
 * portrait wall calendars when the country code matches Finland, ignoring case. Such products
 * force Finnish text; all others use the delivery country's language code.
 */
package com.obvibex.photoservice.calendar

import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.util.ProductProvider

class CalendarProductProvider(
    private val countryProvider: CountryProvider,
    private val localeProvider: LocaleProvider,
) {
    fun getCalendarLanguageCode(productId: Long) = when {
        isWallCalendarWithNameDaysSupport(productId) -> FINNISH_LANGUAGE_CODE
        else -> localeProvider.deliveryCountryLanguageCode!!
    }

    fun isWallCalendarWithNameDaysSupport(productId: Long): Boolean {
        return ProductProvider.isWallCalendar(productId)
                && ProductProvider.isPortraitCalendar(productId)
                && isFinland()
    }

    private fun isFinland() =
        FINLAND_COUNTRY_CODE.equals(countryProvider.isoAlpha2CountryCode, ignoreCase = true)


    companion object {
        const val FINLAND_COUNTRY_CODE = "FI"
        const val FINNISH_LANGUAGE_CODE = "fi"
    }
}
