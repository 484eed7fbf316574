/*
 * Defines the fixed list of small wall decoration sizes in group 390: two rectangular sizes in
 * both orientations and three squares. Each entry uses its own mini_wall preview drawable. As in
 * the larger catalogues, the landscape and portrait copies of a size share one id and shirtSize,
 * so id plus format is what picks out a single entry.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Unlike the other catalogues it has no multipart entry and no separate multipart group id. It
 * holds only this group constant and the list.
 */
object MiniWallDecorationConfiguration {

    /**
     * This group id is applied to all seven entries.
     */
    private const val groupId: Int = 390

    /**
     * The list is built by a direct initializer instead of an init block, but it still exists once
     * the object is first accessed. shirtSize repeats across formats: XXS is both the 15×10
     * rectangle and the 15×15 square, and XS is both the 20×15 rectangle and the 20×20 square.
     * shirtSize alone therefore does not fix the dimensions.
     */
    val products: List<ProductConfiguration> = listOf(
        ProductConfiguration(
            id = 14145121,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_20x15_landscape,
            sizeLabel = "20×15"
        ),
        ProductConfiguration(
            id = 14145101,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_15x10_landscape,
            sizeLabel = "15×10"
        ),
        ProductConfiguration(
            id = 14145101,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_10x15_portrait,
            sizeLabel = "10×15"
        ),
        ProductConfiguration(
            id = 14145121,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_15x20_portrait,
            sizeLabel = "15×20"
        ),
        ProductConfiguration(
            id = 14145100,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_10x10_square,
            sizeLabel = "10×10"
        ),
        ProductConfiguration(
            id = 14145120,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_15x15_square,
            sizeLabel = "15×15"
        ),
        ProductConfiguration(
            id = 14145122,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_mini_wall_20x20_square,
            sizeLabel = "20×20"
        )
    )
}
