package com.obvibex.photoservice.editor.layouts.configuration.elements

import android.graphics.RectF
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType
import kotlinx.parcelize.Parcelize

/**
 * Represents a rectangle area on a page.
 */
@Parcelize
data class ColorElement(
    override var layoutId: String = "",
    override var pageLayoutType: PageLayoutType? = null,
    override var startPosition: PagePosition? = null,
    override var dimens: RectF = RectF(),
    override var cutMargins: CutInsets = CutInsets(0, 0, 0, 0),
    override var zIndex: Int = 0,
    override val type: ConfigElementType = ConfigElementType.COLOR,
    var frameMargin: Int = 0,
    var canHaveBlur: Boolean = false
) : ConfigElement()
