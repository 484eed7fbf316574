/*
 * Maps a 0–100 percentage onto five vertical alignment bands, with each entry testing the value
 * through its own predicate.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import androidx.annotation.FloatRange

enum class VerticalAlignment(
    val checkAlignment: (Float) -> Boolean
) {
    TOP({ it == 0f }),
    INNER_TOP({ it in 1f..49f }),
    MIDDLE({ it == 50f }),
    INNER_BOTTOM({ it in 51f..99f }),
    BOTTOM({ it == 100f });

    companion object {

        fun valueOf(@FloatRange(from = 0.0, to = 100.0) percentage: Float): VerticalAlignment =
            values().first { it.checkAlignment(percentage) }

        /**
         * Mirrors the value first, so 20 is tested as 80 and yields INNER_BOTTOM.
         */
        fun valueOfInverted(@FloatRange(from = 0.0, to = 100.0) percentage: Float): VerticalAlignment =
            values().first { it.checkAlignment(100f - percentage) }
    }
}
