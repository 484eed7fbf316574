package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

object MiniWallDecorationConfiguration {

    private const val groupId: Int = 390

    val products: List<ProductConfiguration> = listOf(
        ProductConfiguration(
            productId = 14145121,
            productGroupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_20x15_landscape,
            specs = "20×15"
        ),
        ProductConfiguration(
            productId = 14145101,
            productGroupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XXS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_15x10_landscape,
            specs = "15×10"
        ),
        ProductConfiguration(
            productId = 14145101,
            productGroupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XXS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_10x15_portrait,
            specs = "10×15"
        ),
        ProductConfiguration(
            productId = 14145121,
            productGroupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_15x20_portrait,
            specs = "15×20"
        ),
        ProductConfiguration(
            productId = 14145100,
            productGroupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.XXXS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_10x10_square,
            specs = "10×10"
        ),
        ProductConfiguration(
            productId = 14145120,
            productGroupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.XXS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_15x15_square,
            specs = "15×15"
        ),
        ProductConfiguration(
            productId = 14145122,
            productGroupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.XS,
            drawableResId = R.drawable.product_configuration_wall_decorations_mini_wall_20x20_square,
            specs = "20×20"
        )
    )
}
