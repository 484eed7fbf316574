/*
 * Supplies page geometry and content for a book double page, taking cover or inner-page values
 * from BookInfo according to isCover, which returns isCoverType. setDoublePageLayoutElements fills
 * the inherited left and right element lists and keeps the scan code, which only covers expose.
 * The bind methods then swap background effect images and toggle upload flags on background and
 * frame rectangles, while the text-editing and booklet-style methods read that state.
 */
package com.obvibex.photoservice.book.rendering

import android.graphics.Color
import android.graphics.Rect

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.data.products.catalog.TemplateIds
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.rendering.FrameRectPageElement
import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement
import com.obvibex.photoservice.rendering.DoublePagePageConfig
import com.obvibex.photoservice.rendering.MaskDrawableCreator
import com.obvibex.photoservice.rendering.PageElementInterface
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.pagelayout.DoublePageLayoutElements
import com.yalantis.ucrop.model.ParcelableDrawable

abstract class BookPageConfig(
    open val pageIndex: Int,
    open val bookInfo: BookInfo,
    open val isCoverType: Boolean
) : DoublePagePageConfig() {

    /**
     * Padding added on every side of a text element when its editing rectangle is built.
     */
    private val focusMargin = 500

    override fun getPageHeight() =
            if (isCover) bookInfo.coverHeight
            else bookInfo.innerPageHeight

    override fun getPageWidth() =
            if (isCover) bookInfo.coverWidth
            else bookInfo.innerPageWidth

    override fun getDpi() = pageDefinition.pageDpi

    override fun getMinimumImageDpi() = pageDefinition.minimumImageDpi

    override fun getCutInsets(): CutInsets {
            // Cover and inner pages carry separate cutting margins, which are copied side for
            // side.
            val cuttingMargins = if (isCover)
                bookInfo.coverCuttingMargins
            else bookInfo.innerPageCuttingMargins

            return cuttingMargins.let {
                CutInsets(
                    it.left,
                    it.top,
                    it.right,
                    it.bottom
                )
            }
        }

    /**
     * Null for inner pages, and on covers until setDoublePageLayoutElements stores a scan code.
     */
    override fun getScanCodeImage(): ResourceImagePageElement? =
            if (isCover)
                scanCode
            else null

    private val pageDefinition
        get() =
            if (isCover) bookInfo.coverPageDefinition
            else bookInfo.innerPageDefinition


    private var scanCode: ResourceImagePageElement? = null

    /**
     * A null argument changes nothing. Elements are appended to the existing lists, so a second
     * call adds them again; a side whose effect is NONE ends with an empty effect list.
     */
    fun setDoublePageLayoutElements(doublePageLayoutElements: DoublePageLayoutElements?) {
        if (doublePageLayoutElements == null) {
            return
        }

        this.scanCode = doublePageLayoutElements.scanCode
        leftImages.addAll(doublePageLayoutElements.leftImages)
        rightImages.addAll(doublePageLayoutElements.rightImages)
        leftTexts.addAll(doublePageLayoutElements.leftTexts)
        rightTexts.addAll(doublePageLayoutElements.rightTexts)
        leftColorRects.addAll(doublePageLayoutElements.leftColorRectangles)
        rightColorRects.addAll(doublePageLayoutElements.rightColorRectangles)
        addEffect(leftPageBackgroundEffect, leftEffectImages, doublePageLayoutElements.leftEffectImages)
        addEffect(rightPageBackgroundEffect, rightEffectImages, doublePageLayoutElements.rightEffectImages)
    }

    private fun addEffect(
        effect: PageBackgroundEffect?, effectImagesTo: MutableList<ColorDrawableImagePageElement>, effectImagesFrom: List<ColorDrawableImagePageElement>
    ) {
        // A null effect also differs from NONE, so its images are added.
        if (effect != PageBackgroundEffect.NONE) {
            effectImagesTo.addAll(effectImagesFrom)
        } else {
            effectImagesTo.clear()
        }
    }

    override fun getTextById(id: String): TextPageElement? {
        for (text in texts) {
            if (text.pageElementId == id) {
                return text
            }
        }
        return null
    }

    override fun isCover() = isCoverType

    override fun getVisibleRectForTextEditing(textPageElement: TextPageElement): Rect {
        // Only page-0 texts of a cover use the rotation-aware rectangle; every other text gets the
        // padded bounds.
        return if (isCover && textPageElement.pageIndex == 0) {
            getCoverPageVisibleRectForTextEditing(textPageElement)
        } else {
            getInnerPageVisibleRectForTextEditing(textPageElement)
        }
    }

    private fun getCoverPageVisibleRectForTextEditing(textPageElement: TextPageElement): Rect {
        // Rotations other than 0, -90 and 90 throw IllegalStateException.
        return when (textPageElement.rotateAngle) {
            // Bounds shift by the left cut inset and grow by focusMargin, and the top is raised
            // further by both vertical insets and the height. With left 1000, top 2000, width 400,
            // height 100, left inset 30 and top and bottom insets 20, this gives (470, 1360, 1870,
            // 2600).
            0 -> {
                Rect(
                    textPageElement.left - cutInsets.left - focusMargin,
                    textPageElement.top - cutInsets.top - cutInsets.bottom - textPageElement.height - focusMargin,
                    textPageElement.left - cutInsets.left + textPageElement.width + focusMargin,
                    textPageElement.top + textPageElement.height + focusMargin
                )
            }
            -90 -> {
                // Full page width and a band of the element's width centred on the page height;
                // with pageHeight 3000 and width 1000, x is 1000 and the band runs from 1000 plus
                // the right inset to 2000 plus the left inset.
                val x = (pageHeight - textPageElement.width) / 2
                Rect(
                    0,
                    x + cutInsets.right,
                    pageWidth,
                    pageHeight - x + cutInsets.left
                )
            }
            90 -> {
                // Same centred band as the -90 case, with the insets swapped and subtracted.
                val y = (pageHeight - textPageElement.width) / 2
                Rect(
                    0,
                    y - cutInsets.left,
                    pageWidth,
                    pageHeight - y - cutInsets.right
                )
            }
            else -> throw IllegalStateException("Unsupported text element rotation")
        }
    }

    /**
     * No inset correction here: a 400 by 100 element at (1000, 2000) yields (500, 1500, 1900,
     * 2600).
     */
    private fun getInnerPageVisibleRectForTextEditing(textPageElement: TextPageElement): Rect {
        return Rect(
            textPageElement.left - focusMargin,
            textPageElement.top - focusMargin,
            textPageElement.left + textPageElement.width + focusMargin,
            textPageElement.top + textPageElement.height + focusMargin
        )
    }

    /**
     * Non-null only for BOOKLET_13X13_M books.
     */
    fun getBookletStyleId(): String? {
        return when (bookInfo.type) {
            BookConfigurationType.BOOKLET_13X13_M -> {
                // first() throws when images is empty, and !! throws when that image has no
                // element.
                val frameMargin = images.first().element!!.run {
                    dimens.top to dimens.bottom
                }

                // NONE is used when hasEffects is false or there are no effect images.
                val effect = effectImages.firstOrNull()
                    ?.effect?.takeIf { hasEffects } ?: PageBackgroundEffect.NONE

                TemplateIds.Booklet.fromEffect(isCover, frameMargin, effect, getCoverSolidColor())
            }
            else -> null
        }
    }

    private fun getCoverSolidColor(): Int{
        return effectImages.firstOrNull()?.backgroundColor
            ?: colorRects.firstOrNull()?.color
            ?: Color.WHITE
    }

    override fun getMaskDrawablesOf(pageElement: PageElementInterface): List<ParcelableDrawable> {
        return MaskDrawableCreator().getImageEditorMaskDrawables(
            pageElement
        )
    }

    /**
     * A cover updates both sides' lists; an inner page updates only the side given by
     * isOnRightPage.
     */
    fun bindBackgroundEffect(newEffect: ColorDrawableImagePageElement){

        if (isCover){
            leftEffectImages.replaceEffect(newEffect)
            rightEffectImages.replaceEffect(newEffect)
        } else if (newEffect.isOnRightPage){
            rightEffectImages.replaceEffect(newEffect)
        } else {
            leftEffectImages.replaceEffect(newEffect)
        }
    }

    /**
     * Covers update every background rectangle, inner pages only those on the requested side.
     */
    fun bindBackgroundRectangle(isOnRightPage: Boolean, isBackgroundRenderForUpload: Boolean){

        if (isCover) {
            backgroundRectangles.forEach { it.renderForUpload = isBackgroundRenderForUpload }
        } else {
            backgroundRectangles.filter { it.isOnRightPage == isOnRightPage }
                .forEach { it.renderForUpload = isBackgroundRenderForUpload }
        }

    }

    fun bindFrameRectangles(newEffect: ColorDrawableImagePageElement){

        // A frame renders for upload only with a nonzero frameMargin and an upload-bound effect,
        // so zero-margin frames are always switched off.
        frameRectangles.filter { (isCover || newEffect.isOnRightPage == it.isOnRightPage) }.forEach {
            it.setRenderForUpload<FrameRectPageElement>(it.frameMargin != 0 && newEffect.isRenderForUpload)
        }
    }

}

/**
 * Replaces in place every entry with the same pageElementId; with no match the list is left
 * unchanged and nothing is appended.
 */
private fun MutableList<ColorDrawableImagePageElement>.replaceEffect(newEffect: ColorDrawableImagePageElement) {
    listIterator().apply {
        while (hasNext()) {
            if (next().pageElementId == newEffect.pageElementId) {
                set(newEffect)
            }
        }
    }
}
