/*
 * Collects device, display, memory, build, locale and App Center settings as key-value lists and
 * writes them, section by section, to a text file through FileWriter. Each line is also sent to
 * Sawmill at debug priority when that sink is enabled. logSystemInformationToFile empties any
 * existing file first. Each get* method then builds one section's pairs, and
 * logHeaderAndKeyValueEntries turns them into a header line followed by one "key: value" line per
 * pair. The async variant runs the same sequence on a scope built from the injected dispatcher and
 * reports success through a callback.
 */
package com.obvibex.photoservice.logger

import com.obvibex.photoservice.common.configuration.SystemInfoProvider
import com.obvibex.photoservice.core.extensions.any.toStringOrNull
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.logger.file.FileWriter
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.providers.locale.LocaleProvider

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SystemInformationLogger(coroutineDispatcher: CoroutineDispatcher,
                              private val fileWriter: FileWriter,
                              private val localeProvider: LocaleProvider,
                              private val systemInfoProvider: SystemInfoProvider,
                              private val userPreferences: UserPreferences) {

    companion object {
        /**
         * Wraps each section name on both sides, so "System" becomes "----- System -----".
         */
        private const val DECORATION_HEADER = "-----"
    }

    /**
     * Used only by logSystemInformationToFileAsync; nothing in this class cancels it.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    private fun getAppCenter(): List<Pair<String, Any?>> = with(systemInfoProvider.appCenter) {
        listOf("autoSendCrashes" to autoSendCrashes,
                "crashLoggingEnabled" to crashLoggingEnabled,
                "diagnosticsAndUsageDataTracked" to diagnosticsAndUsageDataTracked,
                "listeningToCrashes" to listeningToCrashes)
    }

    /**
     * systemLocales are joined with the default ", " separator. The delivery country is uppercased
     * with Locale.ROOT, so "de" becomes "DE" whatever the device locale is. A missing code stays
     * null and is dropped when the section is written.
     */
    private fun getCountryAndLanguage(): List<Pair<String, Any?>> = listOf("systemLocales" to localeProvider.systemLocales.joinToString(),
            "displayLanguageCode" to localeProvider.displayLanguageCode,
            "backendLanguageCode" to localeProvider.backendLanguageCode,
            "deliveryCountryCode" to userPreferences.app.countryCode?.uppercase(Locale.ROOT))

    private fun getDevice(): List<Pair<String, Any?>> = with(systemInfoProvider.device) {
        listOf("manufacturer" to manufacturer,
                "displayName" to displayName,
                "modelName" to modelName,
                "phoneType" to phoneType,
                "deviceName" to deviceName,
                "product" to product,
                "hardware" to hardware)
    }

    private fun getDisplay(): List<Pair<String, Any?>> = with(systemInfoProvider.display) {
        listOf("densityName" to densityName,
                "densityDpi" to densityDpi,
                "density" to density,
                "scaledDensity" to scaledDensity,
                "resolution" to resolution)
    }

    private fun getMemory(): List<Pair<String, Any?>> = with(systemInfoProvider.memory) {
        listOf("total" to total,
                "availableInternal" to availableInternal,
                "availableExternal" to availableExternal,
                "totalInternal" to totalInternal,
                "totalExternal" to totalExternal)
    }

    private fun getSystem(): List<Pair<String, Any?>> = with(systemInfoProvider.system) {
        listOf("date" to date,
                "packageName" to packageName,
                "versionName" to versionName,
                "versionCode" to versionCode,
                "flavor" to flavor,
                "buildType" to buildType,
                "isDebug" to isDebug,
                "isDevMode" to isDevMode,
                "isTestOrEmulator" to isTestOrEmulator,
                "userAgent" to userAgent)
    }

    private fun logHeaderAndKeyValueEntries(header: String, properties: List<Pair<String, Any?>>) {
        val headerLine = "$DECORATION_HEADER $header $DECORATION_HEADER"
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, headerLine)
        }
        fileWriter.writeLine(headerLine)

        // Pairs for which toStringOrNull() returns null are skipped and leave no line in the file
        // or log. The remaining pairs keep their order.
        properties.filter { it.second.toStringOrNull() != null }
                .forEach {
                    // Written as key, colon, space, value, e.g. "versionCode: 42".
                    val entry = "${it.first}: ${it.second}"
                    val entrySawmill = Sawmill.sawmill
                    if (entrySawmill.isEnabled) {
                        entrySawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, entry)
                    }
                    fileWriter.writeLine(entry)
                }
    }

    fun logSystemInformationToFile() {
        // Truncating means each run leaves only the current snapshot. A missing file is created by
        // FileWriter on the first writeLine.
        if (fileWriter.getFileExists()) {
            fileWriter.clearFile()
        }

        // Sections are written in this fixed order, each as one header followed by its entries.
        logHeaderAndKeyValueEntries("System", getSystem())
        logHeaderAndKeyValueEntries("Device", getDevice())
        logHeaderAndKeyValueEntries("Display", getDisplay())
        logHeaderAndKeyValueEntries("Memory", getMemory())
        logHeaderAndKeyValueEntries("Country and language", getCountryAndLanguage())
        logHeaderAndKeyValueEntries("App Center", getAppCenter())
    }

    @Suppress("unused")
    fun logSystemInformationToFileAsync(onSuccess: () -> Unit) {
        // onSuccess runs only after all six sections were written. An IOException skips it and is
        // logged at debug priority, while any other exception is not caught here.
        coroutineScope.launch {
            try {
                logSystemInformationToFile()
                onSuccess()
            } catch (e: IOException) {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Writing system information failed: $e")
                }
            }
        }
    }
}
