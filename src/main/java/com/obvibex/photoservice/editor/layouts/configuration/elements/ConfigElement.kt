/*
 * Declares the state that every layout element shares, so that elements can be parcelled and
 * handled according to their type.
 */
package com.obvibex.photoservice.editor.layouts.configuration.elements

import android.graphics.RectF
import android.os.Parcelable
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType

abstract class ConfigElement : Parcelable {

    abstract var layoutId: String
    abstract var startPosition: PagePosition?
    abstract var pageLayoutType: PageLayoutType?
    abstract var dimens: RectF
    abstract var cutMargins: CutInsets
    abstract var zIndex: Int
    abstract val type: ConfigElementType

    /**
     * True only for image elements whose dimens touch an edge, meaning left or top is 0 or right
     * or bottom is 100; an image at 5, 5, 95, 95 gives false.
     */
    val hasCuttingMargins: Boolean
        get() = type == ConfigElementType.IMAGE &&
                (dimens.left == 0f || dimens.top == 0f || dimens.right == 100f || dimens.bottom == 100f)
}
