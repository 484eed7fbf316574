/*
 * Gathers crash-reporting preferences, device, display, memory and app build details into plain
 * data objects. Each public property is a getter that builds a new object on every read, so values
 * such as the date and free memory reflect the moment of access. Byte counts go through formatSize
 * to become readable strings. Display values come from the display metrics, which are fetched once
 * from the context's resources.
 */
package com.obvibex.photoservice.common.configuration

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.common.configuration.services.TelephonyServiceProvider
import com.obvibex.photoservice.common.threeten.nowFormatted
import com.obvibex.photoservice.core.android.extensions.displaymetrics.densityName
import com.obvibex.photoservice.core.android.system.MemoryInfoProvider
import com.obvibex.photoservice.preferences.UserPreferences
import java.util.Locale
import org.threeten.bp.format.FormatStyle

class SystemInfoProvider(
    private val context: Context,
    private val appInfo: AppInfo,
    private val buildFlags: BuildFlags,
    private val appCenterPreferences: UserPreferences.AppCenter,
    private val memoryInfoProvider: MemoryInfoProvider,
    private val telephonyProvider: TelephonyServiceProvider
) {

    /**
     * Resolved on the first read of display, then reused for the life of this provider.
     */
    private val displayMetrics: DisplayMetrics by lazy { context.resources.displayMetrics }

    /**
     * Divides by 1024 per step and labels the value with the largest unit that reaches at least 1,
     * keeping the raw count in front; e.g. 1536 gives "1536 bytes (1.50 KB)", while 500 and
     * negative input fall through to the plain "500 bytes" form.
     */
    private fun formatSize(sizeInBytes: Long): String {
        val sizeKb: Float = (sizeInBytes / 1024f)
        val sizeMb: Float = sizeKb / 1024f
        val sizeGb: Float = sizeMb / 1024f
        val sizeTb: Float = sizeGb / 1024f

        return when {
            sizeTb >= 1 -> "$sizeInBytes bytes (${sizeTb.formatDecimals()} TB)"
            sizeGb >= 1 -> "$sizeInBytes bytes (${sizeGb.formatDecimals()} GB)"
            sizeMb >= 1 -> "$sizeInBytes bytes (${sizeMb.formatDecimals()} MB)"
            sizeKb >= 1 -> "$sizeInBytes bytes (${sizeKb.formatDecimals()} KB)"
            else -> "$sizeInBytes bytes"
        }
    }

    /**
     * Locale.ROOT keeps the dot as decimal separator whatever the device locale, so output does
     * not vary between devices.
     */
    private fun Float.formatDecimals(): String {
        return String.format(Locale.ROOT, "%.2f", this)
    }

    /**
     * Copies the current preference values into a new object on every read.
     */
    val appCenter: AppCenterInfo
        get() {
            return AppCenterInfo(
                autoSendCrashes = appCenterPreferences.autoSendCrashes,
                crashLoggingEnabled = appCenterPreferences.isCrashLoggingEnabled,
                diagnosticsAndUsageDataTracked = appCenterPreferences.isDiagnosticsAndUsageDataTracked,
                listeningToCrashes = appCenterPreferences.shouldListenToCrashes
            )
        }

    /**
     * Only phoneType is asked of a provider; the remaining fields are fixed Build constants.
     */
    val device: DeviceInfo
        get() {
            return DeviceInfo(
                deviceName = Build.DEVICE,
                phoneType = telephonyProvider.phoneType,
                displayName = Build.DISPLAY,
                hardware = Build.HARDWARE,
                product = Build.PRODUCT,
                manufacturer = Build.MANUFACTURER,
                modelName = Build.MODEL
            )
        }

    /**
     * Resolution is written as width x height in pixels, e.g. "1080x2340".
     */
    val display: DisplayInfo
        get() {
            return DisplayInfo(
                densityName = displayMetrics.densityName,
                densityDpi = displayMetrics.densityDpi,
                density = displayMetrics.density,
                scaledDensity = displayMetrics.scaledDensity,
                resolution = "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
            )
        }

    /**
     * Each read queries the memory provider five times, so the sizes are current but not taken at
     * one single instant.
     */
    val memory: MemoryInfo
        get() {
            return MemoryInfo(
                total = formatSize(memoryInfoProvider.totalRam),
                availableInternal = formatSize(memoryInfoProvider.availableInternalMemorySize),
                availableExternal = formatSize(memoryInfoProvider.availableExternalMemorySize),
                totalInternal = formatSize(memoryInfoProvider.totalInternalMemorySize),
                totalExternal = formatSize(memoryInfoProvider.totalExternalMemorySize)
            )
        }

    val system: SystemInfo
        get() {
            // The date uses FULL style in English, so the text is the same on any locale;
            // requireNotNull throws IllegalArgumentException if the http.agent property is unset.
            return SystemInfo(
                date = nowFormatted(FormatStyle.FULL, Locale.ENGLISH),
                packageName = appInfo.packageName,
                versionName = appInfo.versionName,
                versionCode = appInfo.versionCode,
                flavor = buildFlags.flavor,
                buildType = buildFlags.buildType,
                userAgent = requireNotNull(System.getProperty("http.agent")),
                isDebug = buildFlags.isDebug,
                isDevMode = buildFlags.isDevModeEnabled,
                isTestOrEmulator = buildFlags.isRunningAndroidTestOrOnEmulator()
            )
        }
}
