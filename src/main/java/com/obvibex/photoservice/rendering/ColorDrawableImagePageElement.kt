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
    override val zIndex : Int,
    val xmlId : String,
    @ColorInt val backgroundColor: Int,
    val backgroundResDrawable: ParcelableDrawable? = ColorParcelableDrawable(backgroundColor),
    val userImagePageElement: UserImagePageElement? = null,
    val effect: PageBackgroundEffect = PageBackgroundEffect.NONE,
    override val isRenderForUpload: Boolean = true,
    override val isOnRightPage: Boolean = false
) : DrawableImagePageElement(
    pageLeft, pageTop, pageWidth, pageHeight, zIndex, xmlId,
    isRenderForUpload, backgroundResDrawable, isOnRightPage)
