/*
 * Draws a recipient-address placeholder: one label line of text above four horizontal rules across
 * the drawable's width. Colors, text size and spacing all come from a RecipientPlaceholder. Only
 * that object is written to a parcel, and init derives every drawing value from it again, so a
 * restored drawable draws the same as the original.
 */
package com.obvibex.photoservice.directpostcard

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.os.Parcel
import android.os.Parcelable
import com.obvibex.photoservice.extensions.dpToPx
import com.yalantis.ucrop.model.ParcelableDrawable

class RecipientPlaceholderDrawable(private val recipientPlaceholder: RecipientPlaceholder) : ParcelableDrawable() {
    private val linePaint = Paint().apply {
        color = Color.GRAY
    }
    private val textPaint = Paint().apply {
        color = Color.GRAY
        textAlign = Paint.Align.LEFT
    }

    private var recipientText = ""
    /**
     * These dp defaults are replaced in init by the placeholder's values before any drawing
     * happens.
     */
    private var topMargin = 4.dpToPx.toFloat()
    private var verticalOffset = 20.dpToPx.toFloat()
    private var yText = verticalOffset - topMargin

    /**
     * Rebuilds from the placeholder that writeToParcel stored; the !! throws if the parcel holds
     * null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<RecipientPlaceholder>(RecipientPlaceholder::class.java.classLoader)!!
    )

    init {
        linePaint.color = recipientPlaceholder.lineColor
        textPaint.color = recipientPlaceholder.textColor
        textPaint.textSize = recipientPlaceholder.textSize
        recipientText = recipientPlaceholder.lineText
        topMargin = recipientPlaceholder.topMargin
        verticalOffset = recipientPlaceholder.verticalOffset
        // The label baseline sits topMargin above the first rule: verticalOffset 20 and topMargin
        // 4 put the text at y 16 and the first rule at y 20.
        yText = verticalOffset - topMargin
    }

    override fun draw(canvas: Canvas) {
        canvas.drawText(recipientText, 0f, yText, textPaint)
        val width = bounds.width().toFloat()
        // Four evenly spaced address lines
        for (yLevel in 1..4) {
            // Rules fall at 1 to 4 times verticalOffset, so an offset of 20 draws them at 20, 40,
            // 60 and 80.
            val y = yLevel * verticalOffset
            canvas.drawLine(0f, y, width, y, linePaint)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(recipientPlaceholder, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientPlaceholderDrawable> {
        override fun createFromParcel(parcel: Parcel): RecipientPlaceholderDrawable {
            return RecipientPlaceholderDrawable(parcel)
        }

        override fun newArray(size: Int): Array<RecipientPlaceholderDrawable?> {
            return arrayOfNulls(size)
        }
    }
}
