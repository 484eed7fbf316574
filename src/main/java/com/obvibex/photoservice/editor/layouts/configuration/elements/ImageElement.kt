/*
 * Describes one image slot in a layout configuration as a Parcelable data class, so it can travel
 * in a Bundle.
 */
package com.obvibex.photoservice.editor.layouts.configuration.elements

import android.graphics.RectF
import android.os.Parcelable
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType
import kotlinx.parcelize.Parcelize

/**
 * Defaults give an empty RectF, zero cut margins and IMAGE type; frameMargin is the only property
 * beyond ConfigElement, and copy() shares the same mutable RectF.
 */
@Parcelize
data class ImageElement(
    override var layoutId: String = "",
    override var pageLayoutType: PageLayoutType? = null,
    override var startPosition: PagePosition? = null,
    override var dimens: RectF = RectF(),
    override var cutMargins: CutInsets = CutInsets(0, 0, 0, 0),
    override var zIndex: Int = 0,
    var frameMargin: Int = 0,
    override val type: ConfigElementType = ConfigElementType.IMAGE
) : ConfigElement(), Parcelable
