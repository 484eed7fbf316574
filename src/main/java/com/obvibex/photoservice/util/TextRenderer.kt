/*
 * Applies a TextPageElement's geometry, font, color, alignment and text (or its placeholder) to
 * text views, then lays them out and draws them into bitmaps, checks whether the text fits, or
 * searches for the largest fitting text size. The public helpers that take a Context build a fresh
 * RelativeSizeTextView or RelativeSizeEditTextView and bind it with bind or bindText, using the
 * page dpi divided by 72, before reading from the view. Binding has a side effect: it writes
 * pageElement.isValid, and isTextElementValid returns that flag. A view must be measured and laid
 * out by layoutTextPageElement before createBitmap(view), because the bitmap takes its dimensions
 * from the view's current size.
 */
package com.obvibex.photoservice.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.rendering.RelativeSizeEditTextView
import com.obvibex.photoservice.rendering.RelativeSizeTextView
import com.obvibex.photoservice.rendering.RelativeTextViewInterface
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservices.roomforproducts.R

import kotlin.jvm.JvmStatic
import kotlin.math.max

object TextRenderer {

    /**
     * Binds an element to an editor view, which must implement RelativeTextViewInterface or the
     * cast below throws ClassCastException. The placeholder is shown only when the text is empty,
     * renderPlaceholders is true, a placeholder resource is set and the view is not editable.
     * Otherwise empty text keeps the configured style and no text is set. Rotation adds
     * additionalRotation to the element's own angle, so 15 plus 90 gives 105 degrees.
     */
    @JvmStatic
    fun bindText(
        editorElementView: TextView,
        pageElement: TextPageElement,
        isEditable: Boolean,
        additionalRotation: Float,
        relativePageDpi: Float,
        renderPlaceholders: Boolean
    ) {
        val config = pageElement.textConfig
        val context = editorElementView.context

        val view = editorElementView as RelativeTextViewInterface
        view.setReferenceSize(pageElement.width, pageElement.height)
        // Example: a textSize of 12 with a factor of 4.1667 (300 dpi) gives a reference size of
        // 50.
        view.setReferenceTextSize(config.textSize * relativePageDpi)
        if (isEditable) {
            editorElementView.background = null
        }
        editorElementView.rotation = pageElement.rotateAngle + additionalRotation
        editorElementView.layoutParams = pageElement.toLayoutParams()

        if (config.text.isEmpty()) {
            if (renderPlaceholders && pageElement.placeholderTextResource != Resources.ID_NULL && !isEditable) {
                editorElementView.gravity = pageElement.placeholderAlignment
                view.setTypeface(pageElement.placeholderFont)
                editorElementView.setTextColor(getColor(context, pageElement.placeholderColor))
                if (pageElement.isBookElement) {
                    editorElementView.background = ContextCompat.getDrawable(context, R.drawable.element_edit_text_overlay_default)
                }
                // Overrides the size set above, so placeholders use placeholderSize scaled by the
                // same dpi factor.
                view.setReferenceTextSize(relativePageDpi * pageElement.placeholderSize)
                editorElementView.setText(pageElement.placeholderTextResource)
            } else {
                editorElementView.gravity = config.textAlignment
                view.setTypeface(config.font)
                editorElementView.setTextColor(config.textColor)
            }
        } else {
            editorElementView.gravity = config.textAlignment
            view.setTypeface(config.font)
            editorElementView.setTextColor(config.textColor)
            editorElementView.text = config.text
        }
        // Only a RelativeSizeTextView can fit and validate its text; any other view leaves the
        // element marked valid.
        val textView = editorElementView as? RelativeSizeTextView
        textView?.fitText()
        pageElement.isValid = textView?.validateText() ?: true
    }

    /**
     * The margins carry the element's position, so a FrameLayout parent places it at (left, top)
     * with its exact size.
     */
    private fun TextPageElement.toLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(width, height).apply {
            leftMargin = left
            topMargin = top
        }

    /**
     * Like bindText, but a placeholder is used whenever its resource is set, whatever the
     * element's editability. Editable book elements also get the empty-state look, and book
     * elements that have text lose their background.
     */
    private fun bind(
        textView: RelativeSizeTextView,
        pageElement: TextPageElement,
        relativePageDpi: Float
    ) {
        val config = pageElement.textConfig
        textView.setReferenceSize(pageElement.width, pageElement.height)
        textView.setReferenceTextSize(config.textSize * relativePageDpi)
        textView.layoutParams = pageElement.toLayoutParams()
        if (config.text.isEmpty()) {
            if (pageElement.placeholderTextResource != Resources.ID_NULL) {
                textView.gravity = pageElement.placeholderAlignment
                textView.setTypeface(pageElement.placeholderFont)
                if (pageElement.isEditable && pageElement.isBookElement) {
                    textView.showEmptyState()
                }
                textView.setReferenceTextSize(relativePageDpi * pageElement.placeholderSize)
                textView.setTextColor(getColor(textView.context, pageElement.placeholderColor))
                textView.setText(pageElement.placeholderTextResource)
            } else {
                textView.gravity = config.textAlignment
                textView.setTypeface(config.font)
                textView.setTextColor(config.textColor)
            }
        } else {
            textView.gravity = config.textAlignment
            textView.setTypeface(config.font)
            if (pageElement.isBookElement) {
                textView.background = null
            }
            textView.setTextColor(config.textColor)
            textView.text = config.text
        }
        textView.fitText()
        pageElement.isValid = textView.validateText()
    }

    /**
     * ARGB_8888 keeps alpha, and erasing to transparent leaves undrawn pixels clear.
     * Bitmap.createBitmap throws IllegalArgumentException when the width or height is zero, so the
     * view must already be measured and laid out.
     */
    @JvmStatic
    fun createBitmap(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.TRANSPARENT)
        }.also { view.draw(Canvas(it)) }

    // Falls back to the raw value when it is not a color resource
    @ColorInt
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    private fun getColor(context: Context, @ColorRes colorId: Int) = try {
        ContextCompat.getColor(context, colorId)
    } catch (exception: Resources.NotFoundException) {
        // Logs only when the sawmill is enabled; the raw id is then returned and used as if it
        // were an ARGB value.
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, exception.asLog())
        }
        colorId
    }

    @Suppress("FunctionNaming")
    @JvmStatic
    fun isTextElementValid(context: Context, textPageElement: TextPageElement, pageDpi: Int): Boolean {
        val textView = RelativeSizeTextView(context)
        // page dpi relative to 72 dpi
        val relativePageDpi = pageDpi / 72f
        bind(textView, textPageElement, relativePageDpi)
        // Returns the flag that bind has just written from validateText.
        return textPageElement.isValid
    }

    @Suppress("FunctionNaming")
    @JvmStatic
    fun createBitmap(
        context: Context,
        textPageElement: TextPageElement,
        pageDpi: Int
    ): Bitmap {
        val textView = RelativeSizeTextView(context)
        // page dpi relative to 72 dpi
        val relativePageDpi = pageDpi / 72f
        bind(textView, textPageElement, relativePageDpi)
        return createBitmap(textView)
    }

    @JvmStatic
    fun layoutTextPageElement(
        view: View,
        pageElement: TextPageElement
    ) {
        // EXACTLY specs force the measured size to the element's width and height, whatever size
        // the content asks for.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(pageElement.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(pageElement.height, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        // The view is placed at the origin because only its own drawing is captured; the element's
        // page position plays no part here.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    @JvmStatic
    fun renderTextPageElement(
        view: View,
        pageElement: TextPageElement
    ): Bitmap {
        layoutTextPageElement(view, pageElement)
        return createBitmap(view)
    }

    /**
     * Calculates the max text size that fits the element, at least [MIN_TEXT_SIZE].
     */
    @JvmStatic
    fun getMaxTextSize(
        context: Context,
        pageElement: TextPageElement,
        pageDpi: Int
    ): Float {
        val view = RelativeSizeEditTextView(context)
        // page dpi relative to 72 dpi
        val relativePageDpi = pageDpi / 72f
        // Because isEditable is true, the placeholder branch is never taken, so the search runs on
        // the configured text, font and alignment.
        bindText(
            editorElementView = view,
            pageElement = pageElement,
            isEditable = true,
            additionalRotation = 0f,
            relativePageDpi = relativePageDpi,
            renderPlaceholders = true
        )
        // Layout gives the view the element's size before the search runs.
        layoutTextPageElement(view, pageElement)
        // MAX_TEXT_SIZE is passed along with the dpi factor, and any result below MIN_TEXT_SIZE is
        // raised to it, so a result of 6 becomes 10.
        return max(view.getMaxTextSize(MAX_TEXT_SIZE, relativePageDpi), MIN_TEXT_SIZE.toFloat())
    }
}
