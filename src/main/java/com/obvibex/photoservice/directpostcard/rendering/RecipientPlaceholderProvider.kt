/*
 * Builds the placeholder shown in the recipient field of a direct postcard, reading its text,
 * colors and sizes from app resources through the given Context.
 */
package com.obvibex.photoservice.directpostcard.rendering

import android.content.Context
import com.obvibex.photoservice.directpostcard.RecipientPlaceholder
import com.obvibex.photoservices.roomforproducts.R

class RecipientPlaceholderProvider(val context: Context) {

    /**
     * Both known products share the same prompt string and colors and differ only in the medium or
     * small dimension set. getDimension returns pixel values scaled for the display density.
     */
    public fun from(productId: Long): RecipientPlaceholder {
        when (productId) {
            13144852L -> {
                return RecipientPlaceholder(
                    context.getString(R.string.insert_recipient),
                    context.getColor(R.color.textbox_grey),
                    context.getColor(R.color.light_grey),
                    context.resources.getDimension(R.dimen.editor_direct_postcard_recipient_text_size_medium),
                    context.resources.getDimension(R.dimen.editor_direct_postcard_recipient_vertical_offset_medium),
                    context.resources.getDimension(R.dimen.editor_direct_postcard_recipient_top_medium)
                )
            }
            13144854L -> {
                return RecipientPlaceholder(
                    context.getString(R.string.insert_recipient),
                    context.getColor(R.color.textbox_grey),
                    context.getColor(R.color.light_grey),
                    context.resources.getDimension(R.dimen.editor_direct_postcard_recipient_text_size_small),
                    context.resources.getDimension(R.dimen.editor_direct_postcard_recipient_vertical_offset_small),
                    context.resources.getDimension(R.dimen.editor_direct_postcard_recipient_top_small)
                )
            }
            else -> {
                // The accepted ids are the same two that DirectPostcardPageConfig handles; any
                // other id ends here with an exception.
                throw IllegalStateException("Product id not applicable for recipient data. $productId")
            }
        }
    }
}
