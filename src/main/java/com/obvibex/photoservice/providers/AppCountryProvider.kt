/*
 * Exposes the current country to the app from two sources: the model country derived from the
 * context through utils (country, getCountryId, hasCountry, logging) and the core country held by
 * countryController (ISO codes, print formats, saved country, listeners). saveCountry writes
 * through countryController, passes the resulting website URL to ProjectController, then logs.
 * Nothing is cached here, so each read queries its source again.
 */
package com.obvibex.photoservice.providers

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.ProjectController
import com.obvibex.libs.core.datamodel.Country
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.PrintFormat
import com.obvibex.photoservice.CountryCodeConverter
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.logger.AppLogger

class AppCountryProvider(
    private val context: Context,
    private val appLogger: AppLogger,
    private val daoSession: DaoSession,
    private val countryController: CountryController,
    private val utils: UtilsInterface,
    private val countryCodeConverter: CountryCodeConverter
) : CountryProvider {
    /**
     * Throws a NullPointerException when no country can be derived, so callers should check
     * hasCountry first.
     */
    override val country: com.obvibex.photoservice.model.Country get() =
        getCountryOrNull()!!

    override fun getCountryId(): Long? =
        getCountryOrNull()?.id

    /**
     * Collects the lowercase ISO code of every country in the selected country's business unit, or
     * returns an empty list when the country, its unit or its country list is null.
     */
    override val currentBusinessUnitIsoCountryCodes: List<String> get() =
        countryController.country?.businessUnit?.countries?.map {
            countryCodeConverter.countryCodeToLowercaseIsoCountryCode(it.isoAlpha2Code)
        } ?: emptyList()

    override val isoAlpha2CountryCode: String get() =
        countryCodeConverter.countryCodeToLowercaseIsoCountryCode(countryController.country.isoAlpha2Code)

    fun getCountriesAndSavedCountry(): Pair<List<Country>, Country?> =
        Pair(daoSession.countryDao.loadAll(), countryController.country)

    fun getPrintFormats(): List<PrintFormat> =
        countryController.country.businessUnit.printFormats

    override fun hasCountry(): Boolean =
        getCountryOrNull() !== null

    override fun addOnChangeListener(listener: OnCountryChangedListener): Unit =
        countryController.addListener(listener)

    override fun removeOnChangeListener(listener: OnCountryChangedListener): Unit =
        countryController.removeListener(listener)

    @VisibleForTesting
    fun logCurrentCountry() {
        val country = getCountryOrNull()

        // When no country is available, the safe calls make this log "Current country: null".
        appLogger.logMessage(TAG, "Current country: ${country?.isoCountryCode?.uppercase()}")
    }

    /**
     * setCountry runs first so that websiteUrl reflects the new country before the server URL
     * change is reported; always returns true.
     */
    fun saveCountry(countryCode: String?): Boolean {
        countryController.setCountry(countryCode)
        ProjectController.onServerUrlChange(daoSession, countryController.websiteUrl)
        logCurrentCountry()
        return true
    }

    private fun getCountryOrNull(): com.obvibex.photoservice.model.Country? =
        utils.getCountryFromBundleBasedProductWorld(this.context)

    companion object {
        private val TAG = AppCountryProvider::class.simpleName!!
    }
}
