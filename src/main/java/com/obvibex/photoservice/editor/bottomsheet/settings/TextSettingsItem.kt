/*
 * A clickable settings row with a title and a non-null subtitle.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.view.View
import androidx.annotation.LayoutRes
import com.obvibex.photoservices.roomforproducts.R

open class TextSettingsItem @JvmOverloads constructor(override val title: String,
                                                      override val onClickListener: View.OnClickListener,
                                                      open val subtitle: String,
                                                      @LayoutRes override val layoutId: Int = R.layout.item_editor_settings_text) :
        ClickableSettingsItem(layoutId, title, onClickListener)
