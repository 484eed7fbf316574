/*
 * A Material Slider that draws a row of text labels under its track, spread from the track start
 * to the track end. onMeasure grows the view's height to make room for them. Setting labels
 * triggers a redraw, and onDraw paints them after the slider itself.
 */
package com.obvibex.photoservice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider
import com.obvibex.photoservice.commonresources.R

class LabeledSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Slider(context, attrs) {

    /**
     * Distance from the view's vertical center down to the label baseline; it is also part of the
     * extra height added in onMeasure.
     */
    private val labelVerticalOffsetFromCenter = resources.getDimension(R.dimen.spacing_medium_large)

    private val textPaint = TextPaint().apply {
        textSize = resources.getDimension(R.dimen.text_small)
        color = ContextCompat.getColor(context, R.color.light_grey)
        isAntiAlias = true
    }

    var labels: List<String> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    private fun drawLabels(canvas: Canvas) {
        val count = labels.size
        // Fewer than two labels draws nothing, which also keeps lastIndex, the divisor for
        // spanWidth, above zero.
        if (count <= 1) return
        val lastIndex = count - 1
        val spanWidth = getTrackWidth().toFloat() / lastIndex
        canvas.save()
        // Moves the origin to the track start at the label baseline, so x is measured along the
        // track; restore undoes this.
        canvas.translate(getTrackSidePadding().toFloat(), height / 2f + labelVerticalOffsetFromCenter)
        // The first label starts at the track start, the last one ends at the track end
        var firstHalfWidth = 0f
        var x = 0f
        // x accumulates. The first label starts at minus its own half width, middle labels step by
        // spanWidth, and the last is placed so its center lands on the track end. For a 300 px
        // track with four labels (spanWidth 100), a first label 20 px wide and a last label 30 px
        // wide, x is -10, 90, 190, then 285.
        labels.forEachIndexed { index, label ->
            x += when (index) {
                0 -> {
                    firstHalfWidth = halfWidth(label)
                    -firstHalfWidth
                }
                lastIndex -> spanWidth + firstHalfWidth - halfWidth(label)
                else -> spanWidth
            }
            canvas.drawText(label, x, 0f, textPaint)
        }
        canvas.restore()
    }

    private fun halfWidth(text: String): Float = textPaint.measureTextWidth(text) / 2f

    /**
     * Width of the text's tight pixel bounds as reported by getTextBounds.
     */
    private fun TextPaint.measureTextWidth(text: String): Float {
        val bounds = Rect()
        getTextBounds(text, 0, text.length, bounds)
        return bounds.width().toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (labels.isNotEmpty()) drawLabels(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The extra height, offset plus text size truncated to an int, is added to the height the
        // Slider measured.
        val height = labelVerticalOffsetFromCenter + textPaint.textSize
        setMeasuredDimension(measuredWidth, measuredHeight + height.toInt())
    }
}
