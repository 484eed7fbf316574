/*
 * Models the two kinds of swatch the color scheme adapter shows: a plain color, or a blur effect
 * that also carries a drawable thumbnail. Each variant overrides the base properties, so data
 * class equality and copy cover the color, the listener and the selection.
 */
package com.obvibex.photoservice.editor.bottomsheet.colorscheme

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

sealed class ColorSchemeItem(
    @ColorInt open val color: Int,
    open val onClickListener: View.OnClickListener,
    open val isSelected: Boolean
) {
    data class SolidColorItem(
        @ColorInt override val color: Int,
        override val onClickListener: View.OnClickListener,
        override val isSelected: Boolean
    ) : ColorSchemeItem(color, onClickListener, isSelected)

    data class BlurEffectItem(
        @ColorInt override val color: Int,
        @DrawableRes val thumbnailResId: Int,
        override val onClickListener: View.OnClickListener,
        override val isSelected: Boolean
    ) : ColorSchemeItem(color, onClickListener, isSelected)
}
