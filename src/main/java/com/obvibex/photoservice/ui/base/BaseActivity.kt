/*
 * Base activity with an injected build flags object and locale provider; both setTitle overloads
 * end in one path that prefixes the build flavor in dev mode.
 */
package com.obvibex.photoservice.ui.base

import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.providers.locale.LocaleProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {
    @Inject
    lateinit var buildFlags: BuildFlags

    @Inject
    lateinit var localeProvider: LocaleProvider

    override fun setTitle(titleId: Int) {
        // Assigning the title property calls the CharSequence overload below, so resource titles
        // also get the dev-mode prefix.
        title = getString(titleId)
    }

    override fun setTitle(title: CharSequence) {
        // In dev mode the title is prefixed with the build flavor
        val titleFormatted = if (buildFlags.isDevModeEnabled) {
            // For example, flavor "staging" and title "Orders" become "Staging: Orders".
            val titlePrefixFormatted = buildFlags.flavor.capitalize(localeProvider.displayLocale)
            "$titlePrefixFormatted: $title"
        } else {
            title
        }

        super.setTitle(titleFormatted)
    }
}
