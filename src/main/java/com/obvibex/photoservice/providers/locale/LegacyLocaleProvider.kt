/*
 * Gives static access to the display locale, delegating each call to one shared
 * DisplayLocaleProvider instance.
 */
package com.obvibex.photoservice.providers.locale

import java.util.Locale

@Deprecated("Use LocaleProvider if possible")
object LegacyLocaleProvider {
    private val displayLocaleProvider = DisplayLocaleProvider()
    @JvmStatic
    fun getDisplayLocale(): Locale {
        return displayLocaleProvider.getDisplayLocale()
    }
}
