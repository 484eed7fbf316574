/*
 * Defines a parcelable page element that, by default, fills its rectangle with one solid color. It
 * hands position, size, z-order, id, upload flag and drawable to DrawableImagePageElement, then
 * records which page of a spread it sits on.
 */
package com.obvibex.photoservice.rendering

import androidx.annotation.ColorInt
import com.obvibex.photoservice.book.PageBackgroundEffect
import com.yalantis.ucrop.model.ParcelableDrawable
import kotlinx.parcelize.Parcelize

/** A page element that draws background with the given color.  */
@Parcelize
data class ColorDrawableImagePageElement(
    private val pageLeft : Int,
    private val pageTop : Int,
    private val pageWidth : Int,
    private val pageHeight : Int,
    private val pageZIndex : Int,
    val xmlId : String,
    @ColorInt val backgroundColor: Int,
    val backgroundResDrawable: ParcelableDrawable? = ColorParcelableDrawable(backgroundColor),
    val userImagePageElement: UserImagePageElement? = null,
    val effect: PageBackgroundEffect = PageBackgroundEffect.NONE,
    val renderForUpload: Boolean = true,
    val onRightPage: Boolean = false
) : DrawableImagePageElement(
    pageLeft, pageTop, pageWidth, pageHeight, pageZIndex, xmlId,
    renderForUpload, backgroundResDrawable) {
    /**
     * This runs after the superclass constructor, so the base class learns the page side only
     * through this setter call.
     */
    init {
        setIsOnRightPage(onRightPage)
    }
}
