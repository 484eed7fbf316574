/*
 * Resolves the asset path of a legal HTML document for the user's country and system languages.
 * GTC and imprint files are keyed by country code, and the privacy file by the legal form derived
 * from that country code. The result is a path relative to the assets root, "<id>/<filename>".
 */
package com.obvibex.photoservice.providers

import android.content.Context

import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.providers.locale.LocaleProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.Locale

import javax.inject.Inject

class HtmlAssetProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localeProvider: LocaleProvider,
    private val utilsInterface: UtilsInterface
) {
    fun getFilePath(htmlAsset: HtmlAsset): String = when (htmlAsset) {
        HtmlAsset.GTC, HtmlAsset.IMPRINT -> getFilePath(htmlAsset, getCountryCode())
        HtmlAsset.PRIVACY -> getFilePath(
            htmlAsset,
            LegalForm.ofCountryCode(getCountryCode()).id
        )
    }

    private fun getFilePath(htmlAsset: HtmlAsset, legalFormOrCountryCode: String): String {
        // The listing holds only the file names inside the asset's folder, which the candidate
        // names are checked against.
        val htmlFiles = context.assets.list(htmlAsset.id) ?: throw IllegalStateException(
            "No $htmlAsset files found"
        )
        // The name is lowercased so that an upper-case key such as "DE" matches lower-case asset
        // names.
        val shortFilename = "${htmlAsset.id}_${legalFormOrCountryCode}.html".lowercase()
        // English falls back to the file without a language suffix
        return localeProvider.systemLocales.map(Locale::getLanguage).mapNotNull { language ->
            "${htmlAsset.id}_${legalFormOrCountryCode}_$language.html".lowercase().takeIf {
                it in htmlFiles
            } ?: shortFilename.takeIf { language == Locale.ENGLISH.language && it in htmlFiles }
        }.firstOrNull()?.let { filename ->
            "${htmlAsset.id}${File.separatorChar}$filename"
        } ?: shortFilename.takeIf { it in htmlFiles }?.let { filename ->
            "${htmlAsset.id}${File.separatorChar}$filename"
        } ?: throw IllegalStateException("$htmlAsset not found for \"$legalFormOrCountryCode\"")
    }

    private fun getCountryCode(): String =
        utilsInterface.getCountryFromBundleBasedProductWorld(context).isoCountryCode
}
