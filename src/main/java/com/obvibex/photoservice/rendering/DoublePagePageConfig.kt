/*
 * Holds a two-page spread's elements in separate left and right mutable lists. The PageConfig
 * getters return each kind combined, left first then right. Derived views split color rectangles
 * into frames and backgrounds, find a cached user image, and report whether either page has a
 * background effect. Subclasses supply text lookup and cover detection.
 */
package com.obvibex.photoservice.rendering

import com.obvibex.photoservice.book.PageBackgroundEffect

abstract class DoublePagePageConfig : PageConfig() {

    open val leftPageBackgroundEffect = PageBackgroundEffect.NONE
    open val rightPageBackgroundEffect = leftPageBackgroundEffect

    /** Left page images. */
    val leftImages: MutableList<ImagePageElement> = ArrayList()

    val rightImages: MutableList<ImagePageElement> = ArrayList()

    /** Effect images on the left page. */
    val leftEffectImages: MutableList<ColorDrawableImagePageElement> = ArrayList()

    val rightEffectImages: MutableList<ColorDrawableImagePageElement> = ArrayList()

    /** First user image whose image is available in the cache, or null. */
    fun getFirstUserImageWithContent(
        images : List<ImagePageElement>) : UserImagePageElement? =
        images
            .filterIsInstance<UserImagePageElement>()
            .firstOrNull { it.imageConfig?.image?.pathInCache != null }

    /**
     * Keeps only frames with a nonzero margin, so frames with margin 0 appear here and in
     * backgroundRectangles alike.
     */
    val frameRectangles
        get() = colorRects
            .filterIsInstance<FrameRectPageElement>()
            .filter { it.frameMargin != 0}

    val backgroundRectangles : List<ColorRectPageElement>
        get() = colorRects.filterNot {
            it is FrameRectPageElement
        }

    /**
     * Each call builds a new list, so additions must go to leftColorRects or rightColorRects, not
     * to the returned list.
     */
    override fun getColorRects(): List<ColorRectPageElement> = leftColorRects + rightColorRects

    override fun getEffectImages(): List<ColorDrawableImagePageElement> = leftEffectImages + rightEffectImages

    val hasEffects : Boolean
        get() = leftPageBackgroundEffect != PageBackgroundEffect.NONE
                || rightPageBackgroundEffect != PageBackgroundEffect.NONE

    override fun getImages(): List<ImagePageElement> = leftImages + rightImages

    abstract override fun getTextById(id: String) : TextPageElement?

    val leftTexts: MutableList<TextPageElement> = ArrayList()

    val rightTexts : MutableList<TextPageElement> = ArrayList()

    abstract override fun isCover(): Boolean

    override fun getTexts(): List<TextPageElement> = leftTexts + rightTexts

    val leftColorRects: MutableList<ColorRectPageElement> = ArrayList()

    val rightColorRects: MutableList<ColorRectPageElement> = ArrayList()

    /**
     * Relies on getImages listing left images first; with 3 left images, indices 0 to 2 are left
     * and 3 onward are right.
     */
    fun isImageOnLeftPage(positionIndex: Int) = positionIndex < leftImages.size
}
