/*
 * Paints dark full-height gap strips across a drawable's bounds, spaced as if the page were scaled
 * to the bounds width, had its cut insets removed and were split into equal pieces.
 */
package com.obvibex.photoservice.walldeco.rendering

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.yalantis.ucrop.model.UCropMaskParcelableDrawable
import kotlin.math.roundToInt
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class WallDecoMultiPartMaskDrawable(
    val numberOfPieces: Int,
    val gapWidth: Int,
    val pageWidth: Int,
    val cutInsets: CutInsets
) : UCropMaskParcelableDrawable() {
    /**
     * Not written to the parcel; the initializer rebuilds it whenever the object is constructed.
     */
    @IgnoredOnParcel
    private val verticalGapsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply { color = Color.parseColor("#333333") }

    override fun draw(canvas: Canvas) {
        val scale = bounds.width().toFloat() / pageWidth
        val croppedWidth = bounds.width() - (cutInsets.horizontal * scale)
        val height = bounds.height().toFloat()
        val gapWidthScaled = gapWidth * scale
        // Example: bounds 1000 wide, pageWidth 2000, horizontal insets 100, gapWidth 20 and three
        // pieces give scale 0.5, croppedWidth 950, a gap of 10 and pieceWidth (950 - 20) / 3 =
        // 310.
        val pieceWidth = ((croppedWidth - (numberOfPieces - 1) * gapWidthScaled) / numberOfPieces).roundToInt()
        val gapWidthRounded = gapWidthScaled.roundToInt()

        // The first strip starts one piece past the scaled left inset, at 335 in the example with
        // a left inset of 50. Later positions step by rounded integers, so rounding error can add
        // up across pieces.
        var leftPos = (pieceWidth + cutInsets.left * scale + bounds.left).roundToInt()
        var rightPos = leftPos + gapWidthRounded
        val bottomPos = (bounds.top + height).toInt()
        val topPos = bounds.top

        // Draws a gap strip after each piece, spanning the full height
        repeat(numberOfPieces) {
            val rect = Rect(leftPos, topPos, rightPos, bottomPos)
            canvas.drawRect(rect, verticalGapsPaint)
            leftPos = rightPos + pieceWidth
            rightPos = leftPos + gapWidthRounded
        }
    }

    override fun setAlpha(alpha: Int) {
        // no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    override fun getOpacity() = PixelFormat.OPAQUE

    override fun getOffsetMargins(): Rect? = null
}
