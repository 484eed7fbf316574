/*
 * Defines the palette once as ColorScheme entries and derives from it ordered arrays of color ints
 * for backgrounds, booklet backgrounds and text. Each array keeps only schemes with a non-negative
 * index for its role and sorts them by that index, so an entry's index sets its position, not its
 * place in the source array. getTrackingName maps a color int back to the tracking name of its
 * scheme.
 */
package com.obvibex.photoservice.util

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting

object Colors {

    /**
     * Background indices run 1 to 40 and text indices run 1 to 41, each used once. Fuchsia has
     * background index -1, so it shows up only among text colors.
     */
    @VisibleForTesting
    val colorSchemes = arrayOf(
        ColorScheme("#FFFFFF", "White", 1, 3),
        ColorScheme("#000000", "Black", 2, 1),
        ColorScheme("#A4A5A7", "Grey", 3, 2),
        ColorScheme("#EDEDED", "LightGrey", 4, 35),
        ColorScheme("#CBE399", "Olive", 5, 22),
        ColorScheme("#FFE4C4", "PastelOrange", 6, 40),
        ColorScheme("#DCD6EA", "PastelPurple", 7, 38),
        ColorScheme("#E3F0F9", "PastelBlue", 8, 36),
        ColorScheme("#FFF9CB", "PastelYellow", 9, 41),
        ColorScheme("#9ACC9A", "Sage", 10, 19),
        ColorScheme("#F4A460", "Apricot", 11, 24),
        ColorScheme("#F5D4D2", "PastelPink", 12, 39),
        ColorScheme("#C8DFF4", "PastelSky", 13, 37),
        ColorScheme("#FFFC02", "Lemon", 14, 23),
        ColorScheme("#2BB2AB", "Teal", 15, 8),
        ColorScheme("#FC8C02", "Orange", 16, 5),
        ColorScheme("#FCB7C0", "Rose", 17, 29),
        ColorScheme("#CDCCF6", "Heather", 18, 11),
        ColorScheme("#FFD700", "Yellow", 19, 6),
        ColorScheme("#40E0D0", "Aqua", 20, 18),
        ColorScheme("#FA4502", "Tiger", 21, 28),
        ColorScheme("#FA9ACD", "Pink", 22, 30),
        ColorScheme("#9982B6", "Iris", 23, 10),
        ColorScheme("#95C533", "Green", 24, 7),
        ColorScheme("#21CCFF", "Arctic", 25, 9),
        ColorScheme("#F90102", "Red", 26, 4),
        ColorScheme("#C71585", "Magenta", 27, 32),
        ColorScheme("#235379", "Aegean", 28, 16),
        ColorScheme("#339933", "Emerald", 29, 20),
        ColorScheme("#74ADE2", "Sky", 30, 15),
        ColorScheme("#CD5C5C", "Blush", 31, 25),
        ColorScheme("#800D80", "Purple", 32, 33),
        ColorScheme("#003366", "Denim", 33, 13),
        ColorScheme("#1B6400", "Pine", 34, 21),
        ColorScheme("#6495ED", "Blue", 35, 12),
        ColorScheme("#993300", "Cinnamon", 36, 27),
        ColorScheme("#8A0026", "Cherry", 37, 26),
        ColorScheme("#4B1182", "Indigo", 38, 34),
        ColorScheme("#2E4F4F", "Peacock", 39, 17),
        ColorScheme("#4682B4", "Cerulean", 40, 14),
        ColorScheme("#F82C93", "Fuchsia", -1, 31)
    )

    @VisibleForTesting
    val colorSchemesBooklet = arrayOf(
        ColorScheme("#FFFFFF", "White", 1, 2),
        ColorScheme("#000000", "Black", 2, 1)
    )

    /**
     * Built when Colors is first loaded, which forces the lazy parse of each kept scheme. Index 1
     * is White, so backgroundColors[0] is 0xFFFFFFFF.
     */
    @JvmField
    @ColorInt
    val backgroundColors = colorSchemes
        .filter { it.backgroundIndex > -1 }
        .sortedBy { it.backgroundIndex }
        .map { it.hexColor }
        .toIntArray()

    @JvmField
    @ColorInt
    val backgroundColorsBooklet = colorSchemesBooklet
        .filter { it.backgroundIndex > -1 }
        .sortedBy { it.backgroundIndex }
        .map { it.hexColor }
        .toIntArray()

    /**
     * Every scheme has a text index, so this holds all 41 colors. Sorting by textIndex puts Black
     * (1) first, Grey (2) second and White (3) third.
     */
    @JvmField
    @ColorInt
    val textColors = colorSchemes
        .filter { it.textIndex > -1 }
        .sortedBy { it.textIndex }
        .map { it.hexColor }
        .toIntArray()

    /**
     * Scans colorSchemes in order and returns the tracking name of the first scheme whose parsed
     * color equals the int, so 0xFFFFFFFF gives "White#FFFFFF". The match is exact, alpha
     * included, and other colors give null. Booklet colors resolve as well, since White and Black
     * are also in colorSchemes.
     */
    fun getTrackingName(@ColorInt color: Int): String? {
        for (colorScheme: ColorScheme in colorSchemes)
            if (colorScheme.hexColor == color)
                return colorScheme.trackingName

        return null
    }
}
