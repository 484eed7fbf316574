/*
 * Chooses which curated-moments asset pack and geodata database file to use, based on the device's
 * system locales. currentlySupportedLocale picks the first system locale whose language is a key
 * of availablePacks, falling back to English, and getCuratedMomentsAssetLocation derives both
 * names from that language.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader

import com.obvibex.photoservice.providers.locale.LocaleProvider

import java.util.Locale

import javax.inject.Inject

class CuratedMomentsLocaleMapper @Inject constructor(private val localeProvider: LocaleProvider) {

    private val availablePacks = hashMapOf(
        "da" to "curatedMomentsPack_da",
        "de" to "curatedMomentsPack_de",
        "en" to "curatedMomentsPack_en",
        "es" to "curatedMomentsPack_es",
        "fi" to "curatedMomentsPack_fi",
        "fr" to "curatedMomentsPack_fr",
        "it" to "curatedMomentsPack_it",
        "nl" to "curatedMomentsPack_nl",
        "no" to "curatedMomentsPack_no",
        "sv" to "curatedMomentsPack_sv"
    )

    data class LocalisedAssetPackDetails(val packName: String, val fileName: String)


    /**
     * currently supported locales: da,de,en,es,fi,fr,it,nl,no,sv
     */
    fun currentlySupportedLocale(): Locale {
        return localeProvider.systemLocales.filter {
            // Matching uses the language only, so a regional locale such as fr_CA still selects
            // the "fr" pack.
            availablePacks.keys.contains(it.language)
        }.run { firstOrNull() }
            ?: Locale.ENGLISH
    }

    fun getCuratedMomentsAssetLocation(): LocalisedAssetPackDetails {
        val language = currentlySupportedLocale().language
        // This cannot fail: the fallback "en" is a key, and any other language passed the key
        // filter. For example, locales [ja_JP, de_DE] give "de", pack "curatedMomentsPack_de" and
        // file "geodata_de.db".
        val packName = requireNotNull(availablePacks[language])
        val fileName = "geodata_$language.db"
        return LocalisedAssetPackDetails(
            packName = packName,
            fileName = fileName
        )
    }


}
