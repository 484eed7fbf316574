/*
 * Describes a text element of a layout configuration with the same fields and defaults as the
 * spine element; only the default type differs, which here is TEXT.
 */
package com.obvibex.photoservice.editor.layouts.configuration.elements

import android.graphics.RectF
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType
import kotlinx.parcelize.Parcelize

/**
 * The type is a constructor parameter defaulting to TEXT, so it is parceled and compared like the
 * other fields rather than being fixed by the class.
 */
@Parcelize
data class TextElement(
    override var layoutId: String = "",
    override var pageLayoutType: PageLayoutType? = null,
    override var startPosition: PagePosition? = null,
    override var dimens: RectF = RectF(),
    override var cutMargins: CutInsets = CutInsets(0, 0, 0, 0),
    override var zIndex: Int = 0,
    override val type: ConfigElementType = ConfigElementType.TEXT,
) : ConfigElement()
