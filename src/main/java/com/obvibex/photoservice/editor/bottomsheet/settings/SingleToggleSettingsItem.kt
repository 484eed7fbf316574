/*
 * Clickable settings row offering a choice between a left and a right option, with isLeftChecked
 * marking the left one as chosen. Its layout defaults to the single-toggle layout.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.view.View

import androidx.annotation.LayoutRes

import com.obvibex.photoservices.roomforproducts.R

data class SingleToggleSettingsItem(
    override val title: String,
    override val onClickListener: View.OnClickListener,
    val leftOption: String,
    val rightOption: String,
    val isLeftChecked: Boolean,
    @LayoutRes override val layoutId: Int = R.layout.item_editor_settings_toggle_single
) : ClickableSettingsItem(layoutId, title, onClickListener)
