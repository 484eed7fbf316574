/*
 * Builds the image editor's mask as a one-item list holding a CutOrFoldPageMaskDrawable sized to
 * the element's width, height and cutMargins. The mask is black unless another color is passed.
 */
package com.obvibex.photoservice.rendering

import com.yalantis.ucrop.model.ParcelableDrawable

class MaskDrawableCreator {
    private fun createImageEditorMaskDrawable(pageElement: PageElementInterface, maskColor: Int = EditorLayout.DEFAULT_MASK_COLOR_BLACK): CutOrFoldPageMaskDrawable {
        return CutOrFoldPageMaskDrawable(pageElement.width, pageElement.height, pageElement.cutMargins, maskColor)
    }

    fun getImageEditorMaskDrawables(pageElement: PageElementInterface, maskColor: Int = EditorLayout.DEFAULT_MASK_COLOR_BLACK): MutableList<ParcelableDrawable> {
        return mutableListOf(createImageEditorMaskDrawable(pageElement = pageElement, maskColor = maskColor))
    }
}
