/*
 * Builds the drag shadow for an image: the image's cached thumbnail is decoded once in the
 * constructor, wrapped in a rounded drawable, and drawn inset over a white rounded rectangle so a
 * thin white frame shows around it. The drag framework asks for the shadow metrics before it
 * draws. onProvideShadowMetrics is where the drawable's bounds and corner radius are set, so
 * onDrawShadow depends on that call having run first.
 */
package com.obvibex.photoservice.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.view.View

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.model.ImageConfig

private const val TAG = "ImageDragShadowBuilder"

/**
 * Custom drag shadow builder.
 */
internal class ImageDragShadowBuilder(
        view: View,
        imageConfig: ImageConfig,
        appCenterSdk: AppCenterSdk
) : View.DragShadowBuilder(view) {

    private val thumbnailWidth = 44.dpToPx
    private val thumbnailHeight = 44.dpToPx
    private val strokeWidth = 2.dpToPx
    private val cornerRadius = 4.dpToPx
    /**
     * The canvas is the thumbnail plus one stroke width, for example 44dp + 2dp = 46dp per side,
     * and the drawable is later inset by the stroke on each edge.
     */
    private val canvasWidth = thumbnailWidth + strokeWidth
    private val canvasHeight = thumbnailHeight + strokeWidth
    private val touchX = canvasWidth / 2
    /**
     * The touch point is the bottom centre, (23dp, 46dp) for the sizes above, so the shadow sits
     * above the finger rather than under it.
     */
    private val touchY = canvasHeight

    private val paint: Paint
    private var bitmap: Bitmap? = null
    private var shadow: RoundedBitmapDrawable

    init {
        paint = Paint().apply {
            color = Color.WHITE
        }

        // Load the thumbnail image.
        val thumbnailPath = imageConfig.image.pathInCache
        try {
            bitmap = BitmapUtilities.decodeSampledBitmapFromPath(thumbnailPath, thumbnailWidth, thumbnailHeight)!!
        } catch (e: Exception) {
            appCenterSdk.logAndTrackError(TAG, null, e)
        }

        shadow = RoundedBitmapDrawableFactory
                .create(view.resources, bitmap)
    }

    override fun onDrawShadow(canvas: Canvas) {
        canvas.drawRoundRect(0f, 0f, canvasWidth.toFloat(), canvasHeight.toFloat(),
                cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        shadow.draw(canvas)
    }

    override fun onProvideShadowMetrics(size: Point, touch: Point) {
        shadow.apply {
            setCornerRadius(this@ImageDragShadowBuilder.cornerRadius.toFloat())
            setBounds(strokeWidth, strokeWidth, canvasWidth - strokeWidth, canvasHeight - strokeWidth)
        }
        size.set(canvasWidth, canvasHeight)
        touch.set(touchX, touchY)
    }
}
