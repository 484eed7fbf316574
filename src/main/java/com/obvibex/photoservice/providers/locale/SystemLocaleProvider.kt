/*
 * Reads the system Resources, not the app's, so any locale the app sets on its own configuration
 * is ignored.
 */
package com.obvibex.photoservice.providers.locale

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The locales chosen in the device settings, most preferred first.
 */
class SystemLocaleProvider {
    fun getSystemLocales(): List<Locale> {
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // mapNotNull drops any index that yields null and keeps the preference order.
        return (0 until locales.size()).mapNotNull { locales[it] }
    }
}
