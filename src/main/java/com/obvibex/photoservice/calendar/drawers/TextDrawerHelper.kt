/*
 * Lays out label text, which may span several lines, with StaticLayout and draws it anchored to a
 * corner of a cell rectangle. Each public method works out a wrapping width and a top-left origin,
 * then translates the canvas there inside save and restore. The layout is drawn at that origin,
 * and the caller's canvas transform is unchanged afterwards.
 */
package com.obvibex.photoservice.calendar.drawers

import android.graphics.Canvas
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

public const val HOLIDAY_SEPARATOR = "\n"
public const val NAMEDAY_SEPARATOR = ", "
private const val TOP_CELL_OFFSET_PERCENTAGE = 0.353f
private const val SPACING_MULTIPLIER = 0.8f

class TextDrawerHelper {

    /**
     * Line spacing is scaled by spacingMultiplier with no extra amount added, and font padding is
     * excluded, so the layout height comes from the text lines alone.
     */
    private fun createStaticLayout(displayText: String, width: Int, paint: TextPaint, alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL, spacingMultiplier: Float = 1f): StaticLayout {
        return StaticLayout.Builder.obtain(displayText, 0, displayText.length, paint, width)
            .setAlignment(alignment)
            .setLineSpacing(0f, spacingMultiplier)
            .setIncludePad(false)
            .build()
    }

    fun drawTextInLeftBottomOfCell(displayText: String,
        canvas: Canvas,
        rect: RectF,
        offsetLeft: Int,
        offsetRight: Int,
        offsetBottom: Int,
        holidayLabelPaint: TextPaint) {

        // The wrapping width is the cell width minus both side offsets, truncated to whole pixels.
        val staticLayout = createStaticLayout(displayText, (rect.width() - offsetLeft - offsetRight).toInt(), holidayLabelPaint)
        val startX = rect.left + offsetLeft
        // Subtracting the layout height puts the last line offsetBottom above the cell bottom, so
        // any extra lines grow upward.
        val startY = rect.bottom - offsetBottom - staticLayout.height

        canvas.save()
        canvas.translate(startX, startY)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    fun drawTextInRightTopOfCell(displayText: String,
        canvas: Canvas,
        rect: RectF,
        horizontalMargin: Int,
        verticalMargin: Int,
        holidayLabelPaint: TextPaint) {
        // The text may use the rightmost 64.7% of the cell. For a 100 px cell, the offset is 35.3,
        // the layout width is 64 and startX is left + 35.3 - horizontalMargin.
        val offset = rect.width() * TOP_CELL_OFFSET_PERCENTAGE
        // For left-to-right text, ALIGN_OPPOSITE right-aligns each line inside the layout, with
        // lines packed at 0.8 spacing.
        val staticLayout = createStaticLayout(displayText, (rect.width() - offset).toInt(), holidayLabelPaint, Layout.Alignment.ALIGN_OPPOSITE, SPACING_MULTIPLIER)
        val startX = rect.left + offset - horizontalMargin
        // Here the top of the layout box, not the first baseline, sits verticalMargin below the
        // cell top.
        val startY = rect.top + verticalMargin

        canvas.save()
        canvas.translate(startX, startY)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    fun drawTextInRightTopOfCellToMatchBaseline(displayText: String,
        canvas: Canvas,
        rect: RectF,
        horizontalMargin: Int,
        verticalMargin: Int,
        holidayLabelPaint: TextPaint) {

        val offset = rect.width() * TOP_CELL_OFFSET_PERCENTAGE
        val staticLayout = createStaticLayout(displayText, (rect.width() - offset).toInt(), holidayLabelPaint, Layout.Alignment.ALIGN_OPPOSITE, SPACING_MULTIPLIER)
        val startX = rect.left + offset - horizontalMargin
        // Subtracting the first line's baseline offset puts that baseline, rather than the layout
        // top, verticalMargin below the cell top, so labels in different font sizes line up on one
        // baseline.
        val startY = rect.top + verticalMargin - staticLayout.getLineBaseline(0)
        canvas.save()
        canvas.translate(startX, startY)
        staticLayout.draw(canvas)
        canvas.restore()
    }

}
