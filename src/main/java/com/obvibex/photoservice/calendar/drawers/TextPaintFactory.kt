/*
 * Creates text paints that share one font name, getting the typeface from a FontManager instance
 * looked up once per factory. Each create call returns a new anti-aliased fill paint, with size
 * and color left at their defaults for the caller to set.
 */
package com.obvibex.photoservice.calendar.drawers

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint

import com.obvibex.photoservice.font.FontManager

class TextPaintFactory(context: Context, private val fontName: String) {
    private val fontManager = FontManager.getInstance(context)

    fun create(isBold: Boolean = false): TextPaint {
        val typeFace = fontManager.getFont(fontName, isBold, false)
        return TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.LINEAR_TEXT_FLAG).apply {
            style = Paint.Style.FILL
            typeface = typeFace
        }
    }
}
