/*
 * A text view whose font size and line limit follow a reference width, height and text size held
 * by RelativeSizeTextViewHelper, not the view's own layout. It keeps two sizes: one for the empty
 * state, scaled by a ratio of the reference dimensions, and one for edited text, used as given.
 * Which size applies depends on whether the empty-state drawable is the current background.
 * Callers set sizes through RelativeTextViewInterface, switch state with showEmptyState, and call
 * validateText to check the text against the lines the reference height allows.
 */
package com.obvibex.photoservice.rendering

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.core.android.AndroidVersion

class RelativeSizeTextView : AppCompatTextView, RelativeTextViewInterface {

    /**
     * Set only in init, which every constructor calls; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var helper: RelativeSizeTextViewHelper
    private var minimumPadding: Int = 0

    // view height thresholds used to pick the reference divider
    private val referenceHeightBig: Float = 500f

    private val referenceHeightMiddle: Float = 270f

    private val referenceHeightSmall: Float = 125f

    // the divider scales the smaller dimension of the view down to a ratio
    private val referenceHeightDividerBig: Float = 500f

    private val referenceHeightDividerMiddle: Float = 270f

    private val referenceHeightDividerSmall: Float = 220f

    // the text size overlaying the background, empty string
    private var emptyTextSize = 45.0f

    // the default text size for modified text
    private var editedTextSize = 12.0f

    // the background to be drawn when the text is empty
    private var emptyBackground: Drawable? = null

    // the background saved to be restored if the text is not empty
    private var nonEmptyBackground: Drawable? = null

    private lateinit var noClipCanvas: NoClipCanvasWrapper

    private val breakLine = "\n"

    /**
     * Null text, blank text and the empty state always count as fitting; otherwise the wrapped
     * line count must not exceed the height-derived limit.
     */
    private fun canFitText(text: String?): Boolean {
        // if text is not assigned, it is not possible to establish breaking line number
        if (text == null || text.isBlank() || isEmptyState) {
            return true
        }

        // the text fits if its lines don't exceed what the view height allows
        return getCurrentLinesCount() <= maxLinesCount
    }

    private fun getCurrentLinesCount(): Int {
        return getCurrentLinesCount(viewTextAreaWidth.toDouble())
    }

    private val currentTextSize: Float
        get() = helper.referenceTextSize

    /**
     * Integer division drops partial lines: a reference height of 300 with a line height of 40
     * allows 7 lines, and a zero line height falls back to 1.
     */
    private val maxLinesCount: Int
        get() = if (lineHeight != 0) viewHeight / lineHeight else 1

    /**
     * With emptyTextSize 45 and a referenceRatio of 0.4, the empty state applies 18 px; the edited
     * size ignores the ratio.
     */
    private val validTextSize: Float
        get() = if (isEmptyState) emptyTextSize * referenceRatio else editedTextSize

    private val viewHeight: Int
        get() = helper.getReferenceHeight()

    private val viewText: String
        get() = getText()?.toString() ?: ""

    private val viewTextAreaWidth: Int
        get() = measuredWidth - compoundPaddingLeft - compoundPaddingRight

    private val viewWidth: Int
        get() = helper.getReferenceWidth()

    /**
     * The state is not a stored flag, so changing the background through updateBackground is what
     * switches it.
     */
    private val isEmptyState: Boolean
        get() = getBackground() == emptyBackground

    /**
     * Views taller than 500 use ratio 1; otherwise the shorter reference side is divided by a
     * divider picked by height band, e.g. height 300 and width 200 gives 200 / 500 = 0.4.
     */
    private val referenceRatio: Float
        get() {
            val height = viewHeight.toFloat()
            val dimension = Math.min(viewHeight, viewWidth)

            return if (height > referenceHeightBig) {
                1.0f
            } else {
                when {
                    height > referenceHeightMiddle -> dimension.toFloat() / referenceHeightDividerBig
                    height > referenceHeightSmall -> dimension.toFloat() / referenceHeightDividerMiddle
                    else -> dimension.toFloat() / referenceHeightDividerSmall
                }
            }
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * The empty drawable is only loaded here, so the view starts out of the empty state until
     * showEmptyState(true) installs it.
     */
    private fun init(context: Context) {
        minimumPadding = context.getResources().getDimensionPixelOffset(R.dimen.edittext_minimum_padding)
        setPadding(minimumPadding, minimumPadding, minimumPadding, minimumPadding)

        noClipCanvas = NoClipCanvasWrapper(null)
        emptyBackground = ContextCompat.getDrawable(context, R.drawable.element_edit_text_overlay_default)
        helper = RelativeSizeTextViewHelper(minimumPadding, Pair(this@RelativeSizeTextView as TextView, true))

        AndroidVersion.isAtLeast10()
        setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)

        setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        isCursorVisible = hasFocus
    }

    /**
     * Saving only a non-empty background means two calls with true in a row still keep the real
     * background for restoring; false restores it only while the empty drawable is showing.
     */
    private fun updateBackground(showEmpty: Boolean) {
        if (showEmpty) {
            if (getBackground() != emptyBackground) {
                nonEmptyBackground = getBackground()
            }
            background = emptyBackground
        } else {
            if (getBackground() == emptyBackground) {
                background = nonEmptyBackground
            }
        }
    }

    private fun setCurrentTextSize(fontSize: Float) {
        helper.setReferenceTextSize(fontSize)
    }

    /**
     * Calls super directly so the overridden setTextSize does not overwrite the stored sizes, then
     * refits to the new size.
     */
    private fun updateTextSize() {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, validTextSize)
        fitText()
    }

    /**
     * Measuring exactly at the reference size updates measuredWidth, which viewTextAreaWidth
     * reads, before the line limit is set from the reference height.
     */
    fun fitText() {
        measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY))
        layout(0, 0, measuredWidth, measuredHeight)
        setMaxLines(maxLinesCount)
    }

    override fun onDraw(canvas: Canvas) {
        noClipCanvas.setCanvas(canvas)
        super.onDraw(noClipCanvas)
    }

    override fun setReferenceSize(width: Int, height: Int) {
        helper.setReferenceSize(width, height)
    }

    /**
     * Records the size in the helper and resets padding, then stores it in the field matching the
     * current state.
     */
    override fun setReferenceTextSize(size: Float) {
        setCurrentTextSize(size)
        setPadding(minimumPadding, minimumPadding, minimumPadding, minimumPadding)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Whatever unit is passed, updateTextSize applies the stored value in pixels.
     */
    override fun setTextSize(unit: Int, size: Float) {
        if (isEmptyState) {
            emptyTextSize = size
        } else {
            editedTextSize = size
        }
        updateTextSize()
    }

    override fun setTypeface(font: String) {
        helper.setTypeface(font)
        helper.adjustTextSizeAndPadding()
    }

    /**
     * The background must change first, because validTextSize reads isEmptyState, which depends on
     * it.
     */
    fun showEmptyState(isEmptyState: Boolean = true) {
        updateBackground(isEmptyState)
        updateTextSize()
    }

    fun validateText(): Boolean {
        return canFitText(text?.toString() ?: "")
    }

    /**
     * Sums, over each newline-separated piece, ceil(measured width / area width): in a 100 px
     * area, pieces of 250 px and 0 px give 3 + 0 = 3 lines.
     */
    private fun getCurrentLinesCount(textWidth: Double): Int {
        val text = viewText
        val split = breakLine.toRegex().split(text, 0)
        return split.map { Math.ceil((paint.measureText(it) / textWidth)).toInt() }.sum()
    }
}
