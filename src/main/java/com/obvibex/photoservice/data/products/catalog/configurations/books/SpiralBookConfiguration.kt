/*
 * Declares the spiral-bound book catalog as a fixed, immutable list of ProductConfiguration
 * values, one per paper size and orientation. The list is built once, when the object is first
 * accessed. Every entry is tagged with FamilyConfiguration.BOOK_SPIRAL and uses the same preview
 * background, while each entry's foreground drawable shows its size. The object holds no other
 * state and has no lookup logic, so callers read products directly.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.books

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

object SpiralBookConfiguration {

    /**
     * Five entries: A4 and A5 each come in portrait and landscape, and A6 comes only in landscape.
     * Unlike the wall decoration catalogs, each entry has its own groupId, so here the group also
     * separates orientation; for example, A4 portrait is 160 and A4 landscape is 165. Every entry
     * also has a distinct product id. Shirt size follows paper size in either orientation: A6 is
     * XS, A5 is S and A4 is M.
     */
    val products = listOf(
        ProductConfiguration(
            id = 13135220,
            groupId = 160,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_books_spiral_background,
            previewForegroundResId = R.drawable.product_configuration_books_spiral_a4_portrait,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.BOOK_SPIRAL
        ),
        ProductConfiguration(
            id = 13135240,
            groupId = 125,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_books_spiral_background,
            previewForegroundResId = R.drawable.product_configuration_books_spiral_a5_portrait,
            sizeLabel = "A5",
            familyConfiguration = FamilyConfiguration.BOOK_SPIRAL
        ),
        ProductConfiguration(
            id = 13134901,
            groupId = 110,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_books_spiral_background,
            previewForegroundResId = R.drawable.product_configuration_books_spiral_a6_landscape,
            sizeLabel = "A6",
            familyConfiguration = FamilyConfiguration.BOOK_SPIRAL
        ),
        ProductConfiguration(
            id = 13134910,
            groupId = 120,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_books_spiral_background,
            previewForegroundResId = R.drawable.product_configuration_books_spiral_a5_landscape,
            sizeLabel = "A5",
            familyConfiguration = FamilyConfiguration.BOOK_SPIRAL
        ),
        ProductConfiguration(
            id = 13135230,
            groupId = 165,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_books_spiral_background,
            previewForegroundResId = R.drawable.product_configuration_books_spiral_a4_landscape,
            sizeLabel = "A4",
            familyConfiguration = FamilyConfiguration.BOOK_SPIRAL
        )
    )
}
