/*
 * Lists the gift products, that is mugs, photo displays, siggBottles and stickers, as read-only
 * ProductConfiguration entries built once with the object. Only the photo displays carry a
 * sizeLabel, and only they and the stickers pass a format and preview drawables. The single-entry
 * mugs and siggBottles lists rely on the constructor defaults for all of these.
 */
package com.obvibex.photoservice.data.products.catalog.configurations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

internal object GiftsConfiguration {

    /**
     * Only the id, the second value 510 and shirt size M are passed; siggBottles below has the
     * same shape with 515.
     */
    val mugs = listOf(
        ProductConfiguration(
            14125501L,
            510,
            shirtSize = ProductShirtSize.M
        )
    )

    /**
     * Both displays pass 540 and differ in id, shirt size and frame. sizeLabel puts the longer side
     * first ("18×13"), while the frame drawable names put 13 first.
     */
    val photoDisplays = listOf(
        ProductConfiguration(
            14174201L,
            540,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_gifts_photo_display_background,
            previewForegroundResId = R.drawable.product_configuration_gifts_photo_display_13x18_landscape,
            sizeLabel = "18×13",
        ),
        ProductConfiguration(
            14174203L,
            540,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_gifts_photo_display_background,
            previewForegroundResId = R.drawable.product_configuration_gifts_photo_display_13x29_landscape,
            sizeLabel = "29×13",
        ),
    )

    val siggBottles = listOf(
        ProductConfiguration(
            14135010L,
            515,
            shirtSize = ProductShirtSize.M
        )
    )

    /**
     * Both stickers pass 580, shirt size M and one background drawable. Only the id, the format
     * (RECTANGLE vs ROUND) and the foreground drawable differ, and neither sets a sizeLabel.
     */
    val stickers = listOf(
        ProductConfiguration(
            14135700L,
            580,
            ProductFormat.RECTANGLE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_gifts_sticker_background,
            previewForegroundResId = R.drawable.product_configuration_gifts_sticker_rectangle,
        ),
        ProductConfiguration(
            14135705L,
            580,
            ProductFormat.ROUND,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_gifts_sticker_background,
            previewForegroundResId = R.drawable.product_configuration_gifts_sticker_round,
        )
    )
}
