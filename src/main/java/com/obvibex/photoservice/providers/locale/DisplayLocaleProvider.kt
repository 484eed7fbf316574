/*
 * Reads the default locale on every call, so a later Locale.setDefault shows at once.
 */
package com.obvibex.photoservice.providers.locale

import java.util.Locale

/**
 * The locale the app displays its texts in: the default locale of the process.
 */
class DisplayLocaleProvider {
    fun getDisplayLocale(): Locale = Locale.getDefault()
}
