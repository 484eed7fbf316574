/*
 * Extends the text settings row with a checked state and defaults to the toggle layout instead of
 * the plain text one.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.view.View
import androidx.annotation.LayoutRes
import com.obvibex.photoservices.roomforproducts.R

/**
 * The generated equals and copy use these five properties, so flipping checked gives a new item
 * that is unequal to the old one.
 */
data class TextToggleSettingsItem @JvmOverloads constructor(override val title: String,
                                                            override val onClickListener: View.OnClickListener,
                                                            override val subtitle: String,
                                                            val checked: Boolean,
                                                            @LayoutRes override val layoutId: Int = R.layout.item_editor_settings_text_toggle) :
        TextSettingsItem(title, onClickListener, subtitle, layoutId)
