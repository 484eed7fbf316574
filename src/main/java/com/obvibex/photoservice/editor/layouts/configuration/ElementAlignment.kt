/*
 * Turns a ConfigElement's four percentage dimens into alignment bands. Left and top are matched as
 * given, while right and bottom use the inverted lookups.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElementType

data class ElementAlignment(
    val elementType: ConfigElementType,
    val pagePosition: PagePosition,
    val left: HorizontalAlignment,
    val top: VerticalAlignment,
    val right: HorizontalAlignment,
    val bottom: VerticalAlignment
) {
    companion object {
        /**
         * A null element yields null. For example, a right dimen of 20 becomes 80 in
         * valueOfInverted and so maps to INNER_MIDDLE.
         */
        fun from(element: ConfigElement?) =
            element?.let {
                // A missing startPosition falls back to DOUBLE.
                val pagePosition = element.startPosition ?: PagePosition.DOUBLE
                ElementAlignment(
                    elementType = element.type,
                    pagePosition = pagePosition,
                    left = HorizontalAlignment.valueOf(element.dimens.left),
                    top = VerticalAlignment.valueOf(element.dimens.top),
                    right = HorizontalAlignment.valueOfInverted(element.dimens.right),
                    bottom = VerticalAlignment.valueOfInverted(element.dimens.bottom)
                )
            }
    }
}
