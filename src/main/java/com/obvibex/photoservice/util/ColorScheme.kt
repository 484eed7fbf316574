/*
 * Holds one named hex color with its places in the background and text lists; hexColor is parsed
 * on first use.
 */
package com.obvibex.photoservice.util

import android.graphics.Color

data class ColorScheme(
    val hexColorText: String,
    val name: String,
    val backgroundIndex: Int,
    val textIndex: Int
) {
    val hexColor by lazy { Color.parseColor(hexColorText) }
    val trackingName = name + hexColorText
}
