/*
 * Lists the card products, that is greeting cards, direct postcards and postcards, as read-only
 * ProductConfiguration entries, each with a Long id, an Int second value, LANDSCAPE format, a
 * shirt size and a sizeLabel. The greeting card and direct postcard entries share one background
 * drawable and differ only in their foreground drawable. No familyConfiguration is passed anywhere
 * here.
 */
package com.obvibex.photoservice.data.products.catalog.configurations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

internal object CardsConfiguration {

    /**
     * Two entries of unlike size: 200 with shirt size M for 20×10, and 240 with XL for 29.7×21.
     */
    val greetingCards = listOf(
        ProductConfiguration(
            13144821L,
            200,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_cards_background,
            previewForegroundResId = R.drawable.product_configuration_cards_greeting_card_set_20x10_landscape,
            sizeLabel = "20×10",
        ),
        ProductConfiguration(
            13144830L,
            240,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XL,
            previewBackgroundResId = R.drawable.product_configuration_cards_background,
            previewForegroundResId = R.drawable.product_configuration_cards_maxicard_29_7x21_landscape,
            sizeLabel = "29.7×21"
        )
    )

    /**
     * 215 with S for 15×10.7 and 216 with M for 20×10; the 20×10 label matches the first greeting
     * card's.
     */
    val directPostcards = listOf(
        ProductConfiguration(
            13144852L,
            215,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_cards_background,
            previewForegroundResId = R.drawable.product_configuration_cards_direct_postcard_15x10_landscape,
            sizeLabel = "15×10.7"
        ),
        ProductConfiguration(
            13144854L,
            216,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_cards_background,
            previewForegroundResId = R.drawable.product_configuration_cards_direct_postcard_panorama_20x10_landscape,
            sizeLabel = "20×10"
        )
    )

    /**
     * The only card entry with no preview drawables passed, so ProductConfiguration's defaults
     * apply to both.
     */
    val postcards = listOf(
        ProductConfiguration(
            13144851L,
            210,
            ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            sizeLabel = "15×10.7"
        )
    )
}
