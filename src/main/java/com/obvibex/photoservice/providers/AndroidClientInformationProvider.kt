/*
 * Assembles a ClientInformation snapshot: a client id from the current country, the Android
 * release and a fixed app version, and the backend language code taken from the locale provider.
 */
package com.obvibex.photoservice.providers

import android.os.Build
import com.obvibex.photoservice.domain.model.ClientId
import com.obvibex.photoservice.domain.model.ClientInformation
import com.obvibex.photoservice.domain.model.LanguageCode
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.provider.ClientInformationProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import javax.inject.Inject

class AndroidClientInformationProvider @Inject constructor(
    private val countryProvider: CountryProvider,
    private val localeProvider: LocaleProvider,
) : ClientInformationProvider {

    /**
     * Country and locale are read on each call and nothing is cached, so a changed country or
     * language shows up in the next result.
     */
    override fun getClientInformation(): ClientInformation {
        val clientId = ClientId.from(countryProvider.country.clientId)
        val appVersion = Version.from("2.9.6")
        val osVersion = Version.from(Build.VERSION.RELEASE)
        val language = LanguageCode(localeProvider.backendDisplayLanguageCode)
        return ClientInformation(clientId, osVersion, appVersion, language)
    }
}
