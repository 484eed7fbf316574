package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Wall display variants for one product group. Entries that share a parentId are one size in two
 * orientations, told apart only by format.
 */
object WallDisplayConfiguration {
    /**
     * Every entry below uses this single group id, so change it here rather than per entry.
     */
    private const val groupId = 570

    /**
     * sizeDescription puts the horizontal side first, so parentId 14174205 reads 60×40 as
     * LANDSCAPE and 40×60 as PORTRAIT, while both drawable names keep 40x60. The list is not
     * ordered by size: XS comes before XXS.
     */
    val products = listOf(
        ProductConfiguration(
            parentId = 14174205,
            groupId = groupId,
            shirtSize = ProductShirtSize.XS,
            format = ProductFormat.LANDSCAPE,
            sizeDescription = "60×40",
            garmentDrawable = R.drawable.product_configuration_wall_decorations_shared_background,
            nonTransparentAreaDrawable = R.drawable.product_configuration_wall_decorations_wall_display_40x60_landscape
        ),
        ProductConfiguration(
            parentId = 14174204,
            groupId = groupId,
            shirtSize = ProductShirtSize.XXS,
            format = ProductFormat.LANDSCAPE,
            sizeDescription = "35×28",
            garmentDrawable = R.drawable.product_configuration_wall_decorations_shared_background,
            nonTransparentAreaDrawable = R.drawable.product_configuration_wall_decorations_wall_display_28x35_landscape
        ),
        ProductConfiguration(
            parentId = 14174204,
            groupId = groupId,
            shirtSize = ProductShirtSize.XXS,
            format = ProductFormat.PORTRAIT,
            sizeDescription = "28×35",
            garmentDrawable = R.drawable.product_configuration_wall_decorations_shared_background,
            nonTransparentAreaDrawable = R.drawable.product_configuration_wall_decorations_wall_display_28x35_portrait
        ),
        ProductConfiguration(
            parentId = 14174205,
            groupId = groupId,
            shirtSize = ProductShirtSize.XS,
            format = ProductFormat.PORTRAIT,
            sizeDescription = "40×60",
            garmentDrawable = R.drawable.product_configuration_wall_decorations_shared_background,
            nonTransparentAreaDrawable = R.drawable.product_configuration_wall_decorations_wall_display_40x60_portrait
        ),
        ProductConfiguration(
            parentId = 14174206,
            groupId = groupId,
            shirtSize = ProductShirtSize.XS,
            format = ProductFormat.SQUARE,
            sizeDescription = "40×40",
            garmentDrawable = R.drawable.product_configuration_wall_decorations_shared_background,
            nonTransparentAreaDrawable = R.drawable.product_configuration_wall_decorations_wall_display_40x40_square
        ),
    )
}
