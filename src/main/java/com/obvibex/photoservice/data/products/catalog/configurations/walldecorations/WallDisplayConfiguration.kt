/*
 * Holds a fixed, in-memory list of five ProductConfiguration entries for one wall display group.
 * Each entry pairs an id, shirt size, format and size label with the same shared background
 * drawable and its own foreground drawable. Nothing is computed: the object only exposes the list,
 * which is built once when the object is first used. Shirt size does not point to a single id,
 * since ids 14174205 and 14174206 are both XS, so code that picks an entry by size alone can land
 * on either id.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Wall display variants for one product group. Entries that share an id are one size in two
 * orientations, told apart only by format.
 */
object WallDisplayConfiguration {
    /**
     * Passed as groupId to every entry below, so all five configurations fall in the same group.
     * Changing this value moves all of them at once, while their ids stay as listed.
     */
    private const val groupId = 570

    /**
     * sizeLabel puts the horizontal side first, so id 14174205 reads 60×40 as
     * LANDSCAPE and 40×60 as PORTRAIT, while both drawable names keep 40x60. The list is not
     * ordered by size: XS comes before XXS.
     */
    val products = listOf(
        ProductConfiguration(
            id = 14174205,
            groupId = groupId,
            shirtSize = ProductShirtSize.XS,
            format = ProductFormat.LANDSCAPE,
            sizeLabel = "60×40",
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_wall_display_40x60_landscape
        ),
        ProductConfiguration(
            id = 14174204,
            groupId = groupId,
            shirtSize = ProductShirtSize.XXS,
            format = ProductFormat.LANDSCAPE,
            sizeLabel = "35×28",
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_wall_display_28x35_landscape
        ),
        ProductConfiguration(
            id = 14174204,
            groupId = groupId,
            shirtSize = ProductShirtSize.XXS,
            format = ProductFormat.PORTRAIT,
            sizeLabel = "28×35",
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_wall_display_28x35_portrait
        ),
        ProductConfiguration(
            id = 14174205,
            groupId = groupId,
            shirtSize = ProductShirtSize.XS,
            format = ProductFormat.PORTRAIT,
            sizeLabel = "40×60",
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_wall_display_40x60_portrait
        ),
        ProductConfiguration(
            id = 14174206,
            groupId = groupId,
            shirtSize = ProductShirtSize.XS,
            format = ProductFormat.SQUARE,
            sizeLabel = "40×40",
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_wall_display_40x40_square
        ),
    )
}
