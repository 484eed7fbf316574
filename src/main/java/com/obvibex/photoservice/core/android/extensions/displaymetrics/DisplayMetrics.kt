/*
 * Gives readable labels for a screen's density, one from the integer dpi value and one from the
 * scale factor. Both check thresholds from highest to lowest, so the first match wins.
 */
package com.obvibex.photoservice.core.android.extensions.displaymetrics

import android.util.DisplayMetrics

val DisplayMetrics.densityDpiName: String
    get() = when {
        densityDpi >= DisplayMetrics.DENSITY_XXXHIGH -> "XXX high density"

        densityDpi >= DisplayMetrics.DENSITY_XXHIGH -> "XX high density"

        densityDpi >= DisplayMetrics.DENSITY_XHIGH -> "X high density"

        densityDpi >= DisplayMetrics.DENSITY_HIGH -> "High density"

        densityDpi >= DisplayMetrics.DENSITY_MEDIUM -> "Medium density"

        densityDpi >= DisplayMetrics.DENSITY_LOW -> "Low density"

        else -> "Very low density"
    }

val DisplayMetrics.densityName: String
    get() = when {
        // A density of 2.625 fails 4.0 and 3.0, passes 2.0, and so yields xhdpi.
        density >= 4.0 -> "xxxhdpi"

        density >= 3.0 -> "xxhdpi"

        density >= 2.0 -> "xhdpi"

        density >= 1.5 -> "hdpi"

        density >= 1.0 -> "mdpi"

        else -> "ldpi"
    }
