/*
 * Builds the ordered list of configuration elements for one layout design: colour and
 * blurred-colour backgrounds, framed images, text, spine and month-page elements. Each public
 * builder turns its margins into a Rect or RectF and passes them to a private helper. The helper
 * creates the element, stamps it with layoutDesignId, a z-index, the margins and a start position,
 * runs the caller's lambda, then appends the element. When z is omitted, the z-index comes from a
 * running counter, so call order sets the stacking. layoutDesignId must be assigned before
 * building, because it is copied into each element when the element is created.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import android.graphics.Rect
import android.graphics.RectF

import com.obvibex.photoservice.editor.layouts.configuration.elements.ColorElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ImageElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.MonthPageElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.SpineElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.TextElement
import com.obvibex.photoservice.model.products.PageType

class LayoutElementsConfigurator {
    /**
     * Running counter for elements built without an explicit z. Each such element takes the
     * current value, then the counter grows by one. For example, Color(), Text() and Image(frame =
     * 2) called in that order get 0, 1, 2 (the frame) and 3 (the image). An explicit z does not
     * advance the counter, so it can equal a counter value already used or used later.
     */
    private var zLevel: Int = 0
    /**
     * Read at creation time only. Changing it later leaves already built elements with the old id.
     */
    var layoutDesignId: String = ""
    private var configElements: ArrayList<ConfigElement> =
        ArrayList<ConfigElement>()

    /**
     * Shared instance used as the default margins by several builders.
     */
    private val noMargins = Rect(0, 0, 0, 0)

    /**
     * Returns a read-only snapshot. Builder calls made afterwards do not show up in a list already
     * obtained.
     */
    val elements get() = configElements.toList()

    /**
     * Picks between the plain and the blurred background sets for the page type.
     */
    internal fun addBackgroundColorElements(pageType: PageType, hasBlur: Boolean) {
        if (!hasBlur) {
            addBackgroundColorElements(pageType)
        } else {
            addBlurredBackgroundColorElements(pageType)
        }
    }

    /**
     * SINGLE adds one element with zero margins. DOUBLE resolves Color(50) to the Int overload, so
     * it adds one element with left margin 50, then one with right margin 50. COVER adds two
     * zero-margin elements starting at LEFT and RIGHT_WITH_SPINE. Any other page type adds
     * nothing.
     */
    private fun addBackgroundColorElements(pageType: PageType) {
        when (pageType) {
            PageType.SINGLE -> {
                Color(noMargins)
            }
            PageType.DOUBLE -> {
                Color(50)
                Color(right = 50)
            }
            PageType.COVER -> {
                Color(0, 0, 0, 0, PagePosition.LEFT)
                Color(0, 0, 0, 0, PagePosition.RIGHT_WITH_SPINE)
            }
            else -> {
            }
        }
    }

    /**
     * Each plain colour is followed at once by a blurred twin with the same margins, so the twin
     * takes the next counter value. DOUBLE builds the right-margin pair before the left-margin
     * pair. Every other page type, including ones that get no plain background above, gets one
     * full-size pair.
     */
    private fun addBlurredBackgroundColorElements(pageType: PageType) {
        when (pageType) {
            PageType.DOUBLE -> {
                Color(right = 50)
                BlurColor(right = 50)
                Color(50)
                BlurColor(50)
            }
            else -> {
                Color(noMargins)
                BlurColor(noMargins)
            }
        }
    }

    // region External
    fun Color(
        margins: Rect = noMargins,
        z: Int? = null,
        start: PagePosition? = null,
        element: (ColorElement.() -> Unit) = {}
    ) = toColor(z, start, margins, false, element)

    /**
     * Same as Color, but passes withBlur = true, which sets canHaveBlur on the element.
     */
    private fun BlurColor(
        margins: Rect = noMargins,
        z: Int? = null,
        start: PagePosition? = null,
        element: (ColorElement.() -> Unit) = {}
    ) = toColor(z, start, margins, true, element)

    fun Color(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        start: PagePosition? = null,
        z: Int? = null,
        element: (ColorElement.() -> Unit) = {}
    ) = toColor(z, start, Rect(left, top, right, bottom), false, element)

    private fun BlurColor(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        start: PagePosition? = null,
        z: Int? = null,
        element: (ColorElement.() -> Unit) = {}
    ) = toColor(z, start, Rect(left, top, right, bottom), true, element)

    /**
     * Unlike the Int overload below, this one builds a TextElement rather than a SpineElement,
     * pinned to the SPINE position.
     */
    fun Spine(
        margins: Rect = noMargins,
        z: Int? = null,
        element: (TextElement.() -> Unit) = {}
    ) = toTextElement(z, PagePosition.SPINE, margins, element)

    fun Spine(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        z: Int? = null,
        element: (SpineElement.() -> Unit) = {}
    ) = toSpineElement(z, Rect(left, top, right, bottom), element)

    fun Text(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        start: PagePosition? = null,
        z: Int? = null,
        element: (TextElement.() -> Unit) = {}
    ) = toTextElement(z, start, Rect(left, top, right, bottom), element)

    /**
     * Float overload that keeps fractional margins by building a RectF.
     */
    fun Text(
        left: Float = 0f,
        top: Float = 0f,
        right: Float = 0f,
        bottom: Float = 0f,
        start: PagePosition? = null,
        z: Int? = null,
        element: (TextElement.() -> Unit) = {}
    ) = toTextElement(z, start, RectF(left, top, right, bottom), element)

    /**
     * When frame is positive, a frame ColorElement with the same margins and start is added before
     * the image. With z omitted, the frame therefore gets the lower counter value. With z given,
     * frame and image share that z.
     */
    fun Image(
        left: Float = 0f,
        top: Float = 0f,
        right: Float = 0f,
        bottom: Float = 0f,
        start: PagePosition? = null,
        z: Int? = null,
        frame: Int = 0,
        element: (ImageElement.() -> Unit) = {}
    ) {
        val margins = RectF(left, top, right, bottom)
        toFrameElement(frame, z, margins, start)
        toImage(z, start, margins, frame, element)
    }

    fun Image(
        margins: Rect = noMargins,
        start: PagePosition? = null,
        z: Int? = null,
        frame: Int = 0,
        element: (ImageElement.() -> Unit) = {}
    ) {
        toFrameElement(frame, z, margins, start)
        toImage(z, start, margins, frame, element)
    }

    fun Image(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        start: PagePosition? = null,
        z: Int? = null,
        frame: Int = 0,
        element: (ImageElement.() -> Unit) = {}
    ) {
        val margins = Rect(left, top, right, bottom)
        toFrameElement(frame, z, margins, start)
        toImage(z, start, margins, frame, element)
    }

    fun Text(
        margins: Rect = noMargins,
        start: PagePosition? = null,
        z: Int? = null,
        element: (TextElement.() -> Unit) = {}
    ) = toTextElement(z, start, margins, element)
    fun Month(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        start: PagePosition? = null,
        z: Int? = null,
        element: (MonthPageElement.() -> Unit) = {}
    ) = toMonth(z, start, Rect(left, top, right, bottom), element)
    // endregion External

    // region private methods
    private fun toColor(
        z: Int?,
        start: PagePosition?,
        margins: Rect,
        withBlur: Boolean = false,
        element: (ColorElement.() -> Unit)
    ) = ColorElement().also {
        // The postfix increment hands out the current counter value, then advances the counter.
        it.zIndex = z ?: zLevel++
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = start
        it.canHaveBlur = withBlur
        // The lambda runs after the defaults are set, so it can override zIndex, layoutId, dimens
        // or startPosition. The element is added only afterwards, so the list holds the configured
        // element.
        element.invoke(it)
        configElements.add(it)
    }

    private fun toImage(
        z: Int?,
        start: PagePosition?,
        margins: Rect,
        frame: Int = 0,
        element: (ImageElement.() -> Unit)
    ) = ImageElement().also {
        it.zIndex = z ?: zLevel++
        it.frameMargin = frame
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = start

        element.invoke(it)
        configElements.add(it)
    }

    private fun toMonth(
        z: Int?,
        start: PagePosition?,
        margins: Rect,
        element: (MonthPageElement.() -> Unit)
    ) = MonthPageElement().also {
        it.zIndex = z ?: zLevel++
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = start

        element.invoke(it)
        configElements.add(it)
    }

    private fun toFrameElement(
        frame: Int = 0,
        z: Int?,
        margins: RectF,
        start: PagePosition?
    ) {
        // A frame of zero or less adds no element and uses no counter value.
        if (frame > 0) {
            // Unlike the other helpers, layoutId and zIndex go through the constructor, and no
            // caller lambda is applied to the frame.
            ColorElement(
                layoutId = layoutDesignId,
                zIndex = z ?: zLevel++
            ).also {
                it.dimens.set(margins)
                it.frameMargin = frame
                it.startPosition = start
                configElements.add(it)
            }
        }
    }

    /**
     * Rect counterpart of the RectF frame helper above, with the same rules.
     */
    private fun toFrameElement(
        frame: Int = 0,
        z: Int?,
        margins: Rect,
        start: PagePosition?
    ) {
        if (frame > 0) {
            ColorElement(
                layoutId = layoutDesignId,
                zIndex = z ?: zLevel++
            ).also {
                it.dimens.set(margins)
                it.frameMargin = frame
                it.startPosition = start
                configElements.add(it)
            }
        }
    }

    /**
     * RectF counterpart of toImage, used by the Float Image overload.
     */
    private fun toImage(
        z: Int?,
        start: PagePosition?,
        margins: RectF,
        frame: Int = 0,
        element: (ImageElement.() -> Unit)
    ) = ImageElement().also {
        it.zIndex = z ?: zLevel++
        it.frameMargin = frame
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = start

        element.invoke(it)
        configElements.add(it)
    }

    private fun toTextElement(
        z: Int?,
        start: PagePosition? = null,
        margins: Rect,
        element: (TextElement.() -> Unit)
    ) = TextElement().also {
        // With z given, the counter is left unchanged, so the next element without z gets the same
        // value the counter held before this call.
        it.zIndex = z ?: zLevel++
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = start

        element.invoke(it)
        configElements.add(it)
    }

    /**
     * RectF counterpart of the Rect text helper, used by the Float Text overload.
     */
    private fun toTextElement(
        z: Int?,
        start: PagePosition? = null,
        margins: RectF,
        element: (TextElement.() -> Unit)
    ) = TextElement().also {
        it.zIndex = z ?: zLevel++
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = start

        element.invoke(it)
        configElements.add(it)
    }

    /**
     * Takes no start parameter: startPosition is always SPINE, although the lambda may still
     * change it.
     */
    private fun toSpineElement(
        z: Int?,
        margins: Rect,
        element: (SpineElement.() -> Unit)
    ) = SpineElement().also {
        it.zIndex = z ?: zLevel++
        it.layoutId = layoutDesignId
        it.dimens.set(margins)
        it.startPosition = PagePosition.SPINE

        element.invoke(it)
        configElements.add(it)
    }
    // endregion private methods
}
