/*
 * Lists the countries that can be delivered to, each with a numeric id, a string resource for its
 * display name and the lowercase codes that identify it. Lookups walk the entries in declaration
 * order and return the first one whose code list contains the given code, or null when none
 * matches.
 */
package com.obvibex.photoservice.model

import androidx.annotation.StringRes
import com.obvibex.photoservice.commonresources.R

enum class DeliveryCountry(
    val id: Long,
    @StringRes val resId: Int,
    private val countryCodes: List<String>
) {
    GERMANY(1L, R.string.Germany, listOf("de")),
    SWITZERLAND(2L, R.string.Switzerland, listOf("ch")),
    FINLAND(3L, R.string.Finland, listOf("fi")),
    SWEDEN(4L, R.string.Sweden, listOf("se")),
    AUSTRIA(5L, R.string.Austria, listOf("at")),
    NORWAY(6L, R.string.Norway, listOf("no")),
    ITALY(7L, R.string.Italy, listOf("it")),
    FRANCE(8L, R.string.France, listOf("fr")),
    IRELAND(9L, R.string.Ireland, listOf("ie")),
    BELGIUM(10L, R.string.Belgium, listOf("be")),
    NETHERLANDS(11L, R.string.Netherlands, listOf("nl")),
    LUXEMBOURG(12L, R.string.Luxembourg, listOf("lu")),
    SPAIN(13L, R.string.Spain, listOf("es")),
    DENMARK(14L, R.string.Denmark, listOf("dk")),
    /**
     * This entry carries two codes, so both "uk" and "gb" map here.
     */
    UNITED_KINGDOM(15L, R.string.unitedKingdom, listOf("uk", "gb"));

    fun isCountry(country: Country?): Boolean = isCountry(country?.isoCountryCode)

    /**
     * Matching is exact and case-sensitive, so "DE" or a null code matches no entry.
     */
    fun isCountry(countryCode: String?): Boolean = countryCodes.contains(countryCode)

    companion object {

        fun from(country: Country): DeliveryCountry? {
            return values().firstOrNull { deliveryCountry -> deliveryCountry.isCountry(country) }
        }

        fun from(countryCode: String?): DeliveryCountry? {
            return values().firstOrNull { deliveryCountry -> deliveryCountry.isCountry(countryCode) }
        }
    }
}
