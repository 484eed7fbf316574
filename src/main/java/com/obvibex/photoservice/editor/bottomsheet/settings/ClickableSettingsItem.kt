/*
 * Base for clickable settings rows, holding a layout id, a title and a click listener.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.view.View

abstract class ClickableSettingsItem(
    override val layoutId: Int,
    open val title: String,
    open val onClickListener: View.OnClickListener
) : SettingsItem
