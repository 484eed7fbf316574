/*
 * Settings row holding two single toggles. It uses the double-toggle layout unless another layout
 * id is given.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import androidx.annotation.LayoutRes

import com.obvibex.photoservices.roomforproducts.R

data class DoubleToggleSettingsItem(
    val toggleOne: SingleToggleSettingsItem,
    val toggleTwo: SingleToggleSettingsItem,
    @LayoutRes override val layoutId: Int = R.layout.item_editor_settings_toggle_double
) : SettingsItem
