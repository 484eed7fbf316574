/*
 * Sorts a 0–100 percentage into five bands, each with a predicate that tests membership; lookups
 * return the first entry that accepts the value.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import androidx.annotation.FloatRange

enum class HorizontalAlignment(val checkAlignment: (Float) -> Boolean) {

    LEFT({ it == 0.toFloat() }),
    INNER_LEFT({ 1.toFloat() <= it && it <= 49.toFloat() }),
    MIDDLE({ it == 50.toFloat() }),
    INNER_MIDDLE({ 51.toFloat() <= it && it <= 99.toFloat() }),
    RIGHT({ it == 100.toFloat() });

    companion object {

        /**
         * Checks entries in declaration order. A value such as 49.5 or 120 fits no band, so first
         * throws NoSuchElementException.
         */
        fun valueOf(@FloatRange(from = 0.toDouble(), to = 100.0) percentage: Float) =
            values().first { it.checkAlignment.invoke(percentage) }

        // The percentage is measured from the opposite edge, so it is mirrored before matching.
        fun valueOfInverted(@FloatRange(from = 0.toDouble(), to = 100.0) percentage: Float) =
            values().first { it.checkAlignment.invoke(100 - percentage) }
    }
}
