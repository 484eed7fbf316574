/*
 * Holds the data for a clickable settings row that shows formatted current and optional original
 * prices, with loading and network-error flags, over the default price layout.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.view.View
import androidx.annotation.LayoutRes
import com.obvibex.photoservices.roomforproducts.R

/**
 * Data-class equality includes the click listener, so items built with different listener
 * instances never compare equal.
 */
data class TextPriceSettingsItem(override val title: String,
                                 override val onClickListener: View.OnClickListener,
                                 val subtitle: String?,
                                 val description: String,
                                 val isLoading: Boolean,
                                 val networkError: Boolean,
                                 val currentPriceFormatted: String,
                                 val originalPriceFormatted: String?,
                                 @LayoutRes override val layoutId: Int = R.layout.item_editor_settings_text_price) :
        ClickableSettingsItem(layoutId, title, onClickListener)
