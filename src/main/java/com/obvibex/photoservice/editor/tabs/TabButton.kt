/*
 * Material button for one tab. It starts unselected with a selector-based icon tint, so its icon
 * colour follows the selection state. setParams puts the tab's icon above the text with zero icon
 * padding and no top or bottom inset.
 */
package com.obvibex.photoservice.editor.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import com.obvibex.photoservice.R

class TabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        isSelected = false
        iconTint = AppCompatResources.getColorStateList(context, R.color.selector_tab)
    }

    fun setParams(params: TabParams) {
        setIconResource(params.iconRes)
        iconGravity = ICON_GRAVITY_TEXT_TOP
        iconPadding = 0
        insetBottom = 0
        insetTop = 0
    }
}
