/*
 * An EditText that keeps its text within both its own box and a reference-sized box by measuring
 * two hidden TextView copies of it. Typed input goes through an InputFilter that cuts the input to
 * the longest part that still fits. Pastes go through a search down in whole pt for a text size at
 * which the result fits, and that outcome goes to a listener. The canSet methods apply a gravity,
 * size or typeface to the copies only, check the current text, then put the setting back, but each
 * check leaves the tested text on the copies. A line-count estimate from updateFillState lets the
 * filter skip measuring while plenty of room remains.
 */
package com.obvibex.photoservice.rendering

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.core.android.AndroidVersion
import com.obvibex.photoservice.core.android.extensions.view.getDiagonal
import com.obvibex.photoservice.core.android.extensions.view.getPadding
import com.obvibex.photoservice.core.android.extensions.view.setPadding
import com.obvibex.photoservice.core.android.modifier.Padding
import com.obvibex.photoservice.core.android.modifier.plus
import com.obvibex.photoservice.core.geometry.diagonalOf
import com.obvibex.photoservice.font.FontManager

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Text fits only when shadowTextView, measured at this view's width, and refSizeShadowTextView,
 * measured at the helper's reference width, both stay within their target boxes.
 */
class RelativeSizeEditTextView : AppCompatEditText, RelativeTextViewInterface {
    // input filter that cuts typed text down to what still fits into the shadow views
    inner class TextSizeFilter : InputFilter {
        /**
         * Reused on every filter call and every shortening step; it is cleared and rebuilt as dest
         * with the candidate replacement, so between calls it just holds the last candidate tried.
         */
        var text = SpannableStringBuilder()

        /**
         * Copies all span types (kind null) from text onto a plain SpannableString, shifting
         * positions so that index start of text lands at offset 0 of the copy.
         */
        private fun copySpans(text: Spanned, charSequence: CharSequence, start: Int): SpannableString {
            val copy = SpannableString(charSequence)

            TextUtils.copySpansFrom(text, start, charSequence.length, null, copy, 0)

            return copy
        }

        private fun copySubSequence(text: CharSequence, start: Int, end: Int): CharSequence {
            val subSequence = text.subSequence(start, end)

            return if (text is Spanned) copySpans(text, subSequence, start) else subSequence
        }

        /**
         * Compares characters only, ignoring spans; differing lengths return false before the
         * loop.
         */
        private fun charSequenceEquals(cs1: CharSequence, cs2: CharSequence): Boolean {
            if (cs1.length != cs2.length) return false

            for (i in cs1.indices) {
                if (cs1[i] != cs2[i]) return false
            }

            return true
        }

        /**
         * Returning null accepts the input unchanged, while a non-null result replaces
         * source[start, end) inside dest[dstart, dend); every path tells the listener whether
         * nothing was cut.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // empty input
            if (source.isEmpty()) {
                relativeSizeEditTextListener?.onTextInputFits(true)
                return null
            }

            val inputLength = end - start

            // shorter replacement that only repeats the existing text, nothing is added
            if (inputLength < dend - dstart) {
                // Example: replacing the range "cats" with "cat" matches the first three
                // characters, so the edit only removes text and is accepted without measuring.
                if (charSequenceEquals(source.subSequence(start, end), dest.subSequence(dstart, dstart + inputLength))) {
                    relativeSizeEditTextListener?.onTextInputFits(true)
                    return null
                }
            }

            // enough free lines left, no need to measure
            if (isFilterFreeInput()) {
                relativeSizeEditTextListener?.onTextInputFits(true)
                return null
            }

            // If the helper is not laid out yet, stop stays at end and the whole input passes
            // through, still as a copy.
            var stop = end

            // shorten the input until the resulting text fits the shadow views
            if (helper.isLayouted) {
                // Raised by one so the first pass of the do-while tests the full input; each later
                // pass drops one more trailing character. Example: source "abc" where only "a"
                // fits tries "abc", "ab", "a", returns "a" and reports false.
                stop++

                do {
                    stop--

                    text.clear()
                    text.append(dest)
                    // The candidate is the whole resulting text, because fitting depends on all of
                    // it. If nothing fits, the loop ends at stop == start and the input is
                    // dropped.
                    text.replace(dstart, dend, source.subSequence(start, stop))
                } while (!shadowViewsFitText(text) && stop > start)
            }

            // listener
            relativeSizeEditTextListener?.onTextInputFits(stop - start == inputLength)

            // returning non-null replaces the input with the fitting part
            return copySubSequence(source, start, stop)
        }
    }

    /**
     * Supplies the pt-to-px factor and the lower size bound for pastes and receives the results;
     * this view never inserts pasted text itself, onTextPasted gets the full text, chosen size in
     * pt and new cursor position to apply.
     */
    interface RelativeSizeEditTextListener {
        val ptToPxFactor: Float
        val minimumTextSizePt: Int

        /**
         * Called when the pasted result does not fit even at minimumTextSizePt.
         */
        fun onTextPastedTooLong()

        fun onTextPasted(fullText: String?, textSizePt: Int, cursorPos: Int)

        // reports whether the filter let the whole input through
        fun onTextInputFits(fitSuccess: Boolean)
    }

    /**
     * When null, input is still trimmed but reported to no one, and pastes are dropped because
     * fitPastedString returns at once.
     */
    private var relativeSizeEditTextListener: RelativeSizeEditTextListener? = null
    lateinit private var shadowTextView: TextView
    lateinit private var refSizeShadowTextView: TextView
    lateinit private var helper: RelativeSizeTextViewHelper
    /**
     * Read by every fit check for the extra font padding, so setTypeface(String) must run before
     * any check, or the lateinit access throws.
     */
    lateinit private var fontName: String
    lateinit private var fontManager: FontManager
    /**
     * Created without a canvas; onDraw hands it the real one each frame.
     */
    lateinit private var noClipCanvas: NoClipCanvasWrapper

    /**
     * The search starts from the view's current size, and the shadow sizes are restored on both
     * exits; the view's own text and size are not changed here.
     */
    private fun fitPastedString(pasteString: String) {
        val listener = this.relativeSizeEditTextListener ?: return

        // The current size in pt is textSize / ptToPxFactor / referenceScale, rounded; e.g. 60 px,
        // factor 2 and scale 1.5 give 20 pt.
        val minimumTextSizePt = listener.minimumTextSizePt
        val ptToPxFactor = listener.ptToPxFactor

        // Selection ends can come in either order; cursorPos is the lower clamped to 0,
        // oldCursorPos the higher but never below it, so with no selection the paste is a plain
        // insert.
        val cursorPos = max(min(selectionStart, selectionEnd), 0)
        val oldCursorPos = max(max(selectionStart, selectionEnd), cursorPos)

        val shadowViewTextSizeBackup = this.shadowTextView.textSize
        val refSizeShadowViewTextSizeBackup = this.refSizeShadowTextView.textSize

        // current text size in pt, relative to the reference size
        var newTextSizePt = (this.getTextSize() / ptToPxFactor / helper.referenceScale).roundToInt()

        // text as it would look after the paste
        val text = StringBuilder()
        text.append(getText().toString())

        // remove selection and add pasteString
        text.replace(cursorPos, oldCursorPos, pasteString)

        val shadowText = text.toString()

        // shrink the text size until the pasted text fits or the minimum is reached
        while (!shadowViewsFitText(shadowText) && newTextSizePt > minimumTextSizePt) {
            // Example: current 10 pt, minimum 8: the first check uses the shadows' present sizes,
            // then 9 and 8 are tried. At 9 pt, factor 2 and scale 1.5, the shadow gets 27 px and
            // the reference shadow 18 px.
            val ptSize = --newTextSizePt

            this.shadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ptSize * ptToPxFactor * helper.referenceScale)
            this.refSizeShadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ptSize.toFloat() * ptToPxFactor)
        }

        if (!shadowViewsFitText(shadowText)) {
            // can't paste string, bail
            this.shadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shadowViewTextSizeBackup)
            this.refSizeShadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, refSizeShadowViewTextSizeBackup)

            listener.onTextPastedTooLong()

            return
        }

        this.shadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shadowViewTextSizeBackup)
        this.refSizeShadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, refSizeShadowViewTextSizeBackup)

        // The cursor goes right after the pasted text; selection 3..7 with a 5-character paste
        // gives 8.
        listener.onTextPasted(shadowText, newTextSizePt, cursorPos + pasteString.length)
    }

    /**
     * Estimated lines fitting the reference height; while it is 0, before updateFillState runs,
     * isFilterFreeInput is false and every input is measured.
     */
    private var currentEstLineCountMax = 0

    constructor(context: Context) : super(context) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init(context)
    }

    /**
     * Builds the shadows and helper, installs the size filter and focus handling, and defers the
     * first line estimate.
     */
    private fun init(context: Context) {
        fontManager = FontManager.getInstance(context)

        // setup system padding
        val padding = context.resources.getDimensionPixelOffset(R.dimen.edittext_minimum_padding)
        // The same padding value is handed to the helper below.
        setPadding(padding, padding, padding, padding)

        // wrapper
        noClipCanvas = NoClipCanvasWrapper(null)

        // used for mask dimensions
        shadowTextView = TextView(context)
        refSizeShadowTextView = TextView(context)

        // Only refSizeShadowTextView is registered with true as the pair's second value.
        helper = RelativeSizeTextViewHelper(
                padding,
                *arrayOf<Pair<TextView, Boolean>>(
                        Pair(this, false),
                        Pair(shadowTextView, false),
                        Pair(refSizeShadowTextView, true),
                )
        )

        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // init shadowView
        for (view in listOf(shadowTextView, refSizeShadowTextView)) {
            view.layoutParams = params

            // Both branches set the simple break strategy, so the shadows wrap the same way on
            // every version.
            if (AndroidVersion.isAtLeast10()) {
                view.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            } else {
                view.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            }
        }

        /*
        * TextSizeFilter keeps typed text from outgrowing the view.
        * */
        filters = arrayOf<InputFilter>(TextSizeFilter())

        // The cursor shows only while the view has focus.
        setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(hasFocus)
        }

        // Posted to the view's message queue, so the first estimate runs after the constructor
        // returns.
        post {
            updateFillState()
        }
    }

    /**
     * Each shadow gets extra padding of textSize × the font's extra padding factor on every side;
     * e.g. 40 px and factor 0.1 add 4 px per side. Padding is restored afterwards, but the tested
     * text stays set on both shadows.
     */
    private fun shadowViewsFitText(text: CharSequence): Boolean {
        val fontMetricPadding = fontManager.getExtraFontPadding(fontName)

        shadowTextView.text = text
        refSizeShadowTextView.text = text

        // expand test box by some padding
        val shadowViewPaddingBackup = shadowTextView.getPadding()
        val refSYleShadowViewPaddingBackup = refSizeShadowTextView.getPadding()

        val shadowViewPaddingExtra = (shadowTextView.textSize * fontMetricPadding).roundToInt()
        val refSizeShadowViewPaddingExtra = (refSizeShadowTextView.textSize * fontMetricPadding).roundToInt()

        shadowTextView.setPadding(shadowTextView.getPadding().plus(Padding(
                shadowViewPaddingExtra,
                shadowViewPaddingExtra,
                shadowViewPaddingExtra,
                shadowViewPaddingExtra
        )))

        refSizeShadowTextView.setPadding(refSizeShadowTextView.getPadding().plus(Padding(
                refSizeShadowViewPaddingExtra,
                refSizeShadowViewPaddingExtra,
                refSizeShadowViewPaddingExtra,
                refSizeShadowViewPaddingExtra
        )))

        // Width is fixed exactly and height unbounded, so text wraps at the real width and the
        // measured height grows with the number of lines.
        shadowTextView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        refSizeShadowTextView.measure(
                MeasureSpec.makeMeasureSpec(helper.referenceWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // The shadow is compared with this view's diagonal, the reference shadow with the diagonal
        // of reference width by reference height.
        val shadowViewFits = shadowTextView.getDiagonal() <= getDiagonal()

        val refSizeShadowViewFits = refSizeShadowTextView.getDiagonal() <= diagonalOf(
                helper.referenceWidth, helper.referenceHeight
        )

        // Restoring the backups keeps the extra padding from piling up over repeated checks.
        shadowTextView.setPadding(shadowViewPaddingBackup)
        refSizeShadowTextView.setPadding(refSYleShadowViewPaddingBackup)

        return shadowViewFits && refSizeShadowViewFits
    }

    // estimates how many lines fit into the reference height
    private fun updateFillState() {
        refSizeShadowTextView.text = THREE_LINES_FILL_TEXT

        refSizeShadowTextView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        val maxExpectedHeight = 3f * helper.referenceHeight

        currentEstLineCountMax = (maxExpectedHeight / refSizeShadowTextView.measuredHeight).toInt()
    }

    /**
     * The shadows are set back to this view's gravity afterwards, not to whatever they held
     * before.
     */
    fun canSetGravity(gravity: Int): Boolean {
        val gravityBefore = this.gravity

        shadowTextView.gravity = gravity
        refSizeShadowTextView.gravity = gravity

        val canSet = shadowViewsFitText(getText() ?: "")

        shadowTextView.gravity = gravityBefore
        refSizeShadowTextView.gravity = gravityBefore

        return canSet
    }

    /**
     * newTextSize is in reference-size px; the shadow gets it multiplied by referenceScale, and
     * both old sizes are restored after the check.
     */
    fun canSetTextSize(newTextSize: Float): Boolean {
        val shadowViewTextSizeBackup = shadowTextView.textSize
        val refSizeShadowViewTextSizeBackup = refSizeShadowTextView.textSize

        shadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize * helper.referenceScale)
        refSizeShadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)

        val canSet = shadowViewsFitText(getText() ?: "")

        shadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shadowViewTextSizeBackup)
        refSizeShadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, refSizeShadowViewTextSizeBackup)

        return canSet
    }

    /**
     * fontName is swapped as well because it selects the extra padding used by the check;
     * afterwards the shadows get this view's typeface.
     */
    fun canSetTypeface(fontHolder: FontManager.FontHolder): Boolean {
        val fontNameBackup = fontName
        val typeFaceBackup = typeface

        val fontName = fontHolder.originalFontName
        val typeface = fontHolder.regular

        this.fontName = fontName
        shadowTextView.typeface = typeface
        refSizeShadowTextView.typeface = typeface

        val canSet = shadowViewsFitText(getText() ?: "")

        this.fontName = fontNameBackup
        shadowTextView.typeface = typeFaceBackup
        refSizeShadowTextView.typeface = typeFaceBackup

        return canSet
    }

    /**
     * Lays out both shadows with the given text and returns the larger count, so the box that
     * wraps more decides; the text stays on the shadows.
     */
    fun getLineCount(text: String?): Int {
        shadowTextView.text = text
        refSizeShadowTextView.text = text

        shadowTextView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        shadowTextView.layout(0, 0, shadowTextView.measuredWidth, shadowTextView.measuredHeight)

        refSizeShadowTextView.measure(
            MeasureSpec.makeMeasureSpec(helper.referenceWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        refSizeShadowTextView.layout(0, 0, refSizeShadowTextView.measuredWidth, refSizeShadowTextView.measuredHeight)

        return max(shadowTextView.lineCount, refSizeShadowTextView.lineCount);
    }

    /**
     * Both layout and measure report the current width to the helper, here as right - left.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        helper.onMeasure(right - left)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        helper.onMeasure(measuredWidth)
    }

    /**
     * Pastes go through fitPastedString instead of the platform insert; if the clipboard holds no
     * text, false is returned without calling super.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.paste -> {
                val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // first item of the primary clip as text
                val clipboardPasteText: String? = if (manager.hasPrimaryClip()) {
                    // coerceToText also turns non-text items such as URIs or intents into text.
                    manager.primaryClip?.getItemAt(0)?.coerceToText(context)?.toString()
                } else {
                    null
                }

                if (clipboardPasteText == null) {
                    false
                } else {
                    // True is returned even if the paste did not fit or no listener is set, so the
                    // default paste never runs.
                    fitPastedString(clipboardPasteText)

                    true
                }
            }
            else -> super.onTextContextMenuItem(id)
        }
    }

    /**
     * The line estimate is recomputed because the reference text size changes the line height.
     */
    override fun setReferenceTextSize(size: Float) {
        helper.setReferenceTextSize(size)

        updateFillState()
    }

    /**
     * A new font changes line height too, so the estimate is redone after the helper is updated.
     */
    override fun setTypeface(font: String) {
        this.fontName = font

        helper.setTypeface(font)

        updateFillState()
    }

    private fun onFocusChanged(gotFocus: Boolean) {
        isCursorVisible = gotFocus
    }

    /**
     * Example: maxTextSize 20 with factor 2 tests 40 px, 38 px and so on and returns the first
     * fitting pt value; a maxTextSize of 1 or less comes back untested.
     */
    fun getMaxTextSize(maxTextSize: Int, ptToPxFactor: Float): Float {
        // step down from the given size until one fits
        var result = maxTextSize.toFloat()

        // Steps down 1 pt at a time and returns the first size, in pt, that fits, but no less than 1 pt.
        while (result > 1f && !canSetTextSize(result * ptToPxFactor)) {
            --result
        }

        return result
    }

    private fun isFilterFreeInput(): Boolean {
        // more than two estimated lines left, so the input cannot overflow yet
        val maxExpectedHeight = this.currentEstLineCountMax.toFloat()

        // lineCount is this view's count before the edit. Example: estimate 6 and 3 lines leave 3
        // > 2, so no measuring; at 4 lines only 2 remain and input is measured.
        return maxExpectedHeight - lineCount > 2
    }

    /**
     * The frame's canvas goes into the wrapper, and super draws onto the wrapper.
     */
    override fun onDraw(canvas: Canvas) {
        noClipCanvas.setCanvas(canvas)

        super.onDraw(noClipCanvas)
    }

    /**
     * Only forwards to the helper; unlike text size and typeface, the line estimate is not
     * recomputed here.
     */
    override fun setReferenceSize(width: Int, height: Int) {
        helper.setReferenceSize(width, height)
    }

    fun setRelativeSizeEditTextListener(relativeSizeEditTextListener: RelativeSizeEditTextListener?) {
        this.relativeSizeEditTextListener = relativeSizeEditTextListener
    }

    companion object {
        // free lines needed to skip measuring in isFilterFreeInput()
        private const val FILTER_FREE_LINE_MIN_REMAINING = 2

        // measured in updateFillState() to get the height of three lines
        private const val THREE_LINES_FILL_TEXT = "W\nW\nW"
    }
}
