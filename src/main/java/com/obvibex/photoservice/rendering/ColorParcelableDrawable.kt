/*
 * Wraps one color as a parcelable drawable that paints the whole canvas with that color and always
 * reports itself as opaque.
 */
package com.obvibex.photoservice.rendering

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import com.yalantis.ucrop.model.ParcelableDrawable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorParcelableDrawable(val backgroundColor : Int) : ParcelableDrawable() {

    override fun describeContents(): Int {
        return 0
    }

    override fun draw(canvas: Canvas) {
        // drawColor fills the canvas clip rather than the drawable's bounds.
        canvas.drawColor(backgroundColor)
    }

    /**
     * Alpha and color filter are ignored, so the color is drawn exactly as given.
     */
    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java",
        ReplaceWith(expression = "PixelFormat.OPAQUE", imports = ["android.graphics.PixelFormat"])
    )
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
