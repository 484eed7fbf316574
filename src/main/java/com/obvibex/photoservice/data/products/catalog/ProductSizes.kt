/*
 * Defines size labels as strings joined by the multiplication sign and maps a subset of them to
 * ProductSize values. The labels are const vals built from string templates over X, so they stay
 * compile-time constants. That lets them serve directly as when branches in toProductSize.
 */
package com.obvibex.photoservice.data.products.catalog

import com.obvibex.photoservice.data.products.ProductSize

object ProductSizes {

    /**
     * The separator is the × character, not an ASCII x, so input written with the letter x never
     * equals any label.
     */
    private const val X = "×"

    // square
    const val SIZE_10x10 = "10${X}10"
    const val SIZE_13x13 = "13${X}13"
    const val SIZE_15x15 = "15${X}15"
    const val SIZE_20x20 = "20${X}20"
    const val SIZE_28x28 = "28${X}28"
    const val SIZE_21x21 = "21${X}21"
    const val SIZE_30x30 = "30${X}30"
    const val SIZE_40x40 = "40${X}40"
    const val SIZE_60x60 = "60${X}60"
    const val SIZE_80x80 = "80${X}80"

    const val SIZE_10x15 = "10${X}15"
    const val SIZE_15x20 = "15${X}20"
    const val SIZE_18x13 = "18${X}13"
    const val SIZE_20x30 = "20${X}30"
    const val SIZE_30x40 = "30${X}40"
    const val SIZE_40x60 = "40${X}60"
    /**
     * This label has three parts joined by the separator, giving "40×60×3".
     */
    const val SIZE_40x60x3 = "40${X}60${X}3"
    const val SIZE_28x35 = "28${X}35"
    const val SIZE_35x28 = "35${X}28"
    const val SIZE_60x80 = "60${X}80"
    const val SIZE_A3 = "A3"
    const val SIZE_A4 = "A4"
    const val SIZE_A5 = "A5"
    const val SIZE_A6 = "A6"
    /**
     * Decimal parts use a dot, so this label reads "29.7×21"; the property name uses an underscore
     * in place of the dot.
     */
    const val SIZE_29_7x21 = "29.7${X}21"
    const val SIZE_60x35 = "60${X}35"
    const val SIZE_35x60 = "35${X}60"
    const val SIZE_30x90 = "30${X}90"
    const val SIZE_50x150 = "50${X}150"
    const val SIZE_20x60 = "20${X}60"
    const val SIZE_40x100 = "40${X}100"
    const val SIZE_100x40 = "100${X}40"
    const val SIZE_150x50 = "150${X}50"
    const val SIZE_29_7x10_5 = "29.7${X}10.5"

    const val SIZE_15x10 = "15${X}10"
    const val SIZE_20x15 = "20${X}15"
    const val SIZE_30x20 = "30${X}20"
    const val SIZE_60x40 = "60${X}40"
    const val SIZE_80x60 = "80${X}60"
    const val SIZE_100x75 = "100${X}75"
    const val SIZE_29x13 = "29${X}13"
    const val SIZE_90x30 = "90${X}30"
    const val SIZE_60x20 = "60${X}20"
    const val SIZE_15x10_7 = "15${X}10.7"
    const val SIZE_90x60 = "90${X}60"
    const val SIZE_120x90 = "120${X}90"
    const val SIZE_100x150 = "100${X}150"
    const val SIZE_75x100 = "75${X}100"
    const val SIZE_20x10 = "20${X}10"
    const val SIZE_60x90 = "60${X}90"
    const val SIZE_90x120 = "90${X}120"
    const val SIZE_40x30 = "40${X}30"
    const val SIZE_150x100 = "150${X}100"

    /**
     * Matches the input by exact string equality against eight labels and returns the ProductSize
     * of the same name. Null input and every other label, such as "10×10", return null. For
     * example, "A4" gives ProductSize.SIZE_A4 and "29.7×10.5" gives ProductSize.SIZE_29_7X10_5.
     */
    fun toProductSize(size: String?): ProductSize? {
        return when (size) {
            SIZE_A3 -> ProductSize.SIZE_A3
            SIZE_A4 -> ProductSize.SIZE_A4
            SIZE_A5 -> ProductSize.SIZE_A5
            SIZE_A6 -> ProductSize.SIZE_A6
            SIZE_29_7x10_5 -> ProductSize.SIZE_29_7X10_5
            SIZE_21x21 -> ProductSize.SIZE_21X21
            SIZE_28x28 -> ProductSize.SIZE_28X28
            SIZE_60x35 -> ProductSize.SIZE_60X35
            else -> null
        }
    }
}
