package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

object HdMetalPrintConfiguration {
    private const val groupId: Int = 20
    private const val multipartGroupId: Int = 20

    val products: List<ProductConfiguration>

    init {
        products = listOf(
            ProductConfiguration(
                productId = 14145004,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.M,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_40x60_landscape,
                specs = "60×40"
            ),
            ProductConfiguration(
                productId = 14145006,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.XXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_60x80_landscape,
                specs = "80×60"
            ),
            ProductConfiguration(
                productId = 14145017,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.XXXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_60x90_landscape,
                specs = "90×60"
            ),
            ProductConfiguration(
                productId = 14145007,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.XXXXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_75x100_landscape,
                specs = "100×75"
            ),
            ProductConfiguration(
                productId = 14145014,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.XXS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_20x60_landscape,
                specs = "60×20"
            ),
            ProductConfiguration(
                productId = 14145015,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.S,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_30x90_landscape,
                specs = "90×30"
            ),
            ProductConfiguration(
                productId = 14145005,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.L,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_40x100_landscape,
                specs = "100×40"
            ),
            ProductConfiguration(
                productId = 14145008,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.XXXS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_20x30_landscape,
                specs = "30×20"
            ),
            ProductConfiguration(
                productId = 14145009,
                productGroupId = groupId,
                format = ProductFormat.LANDSCAPE,
                size = ProductShirtSize.XS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_30x40_landscape,
                specs = "40×30"
            ),
            ProductConfiguration(
                productId = 14145008,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.XXXS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_20x30_portrait,
                specs = "20×30"
            ),
            ProductConfiguration(
                productId = 14145009,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.XS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_30x40_portrait,
                specs = "30×40"
            ),
            ProductConfiguration(
                productId = 14145004,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.M,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait,
                specs = "40×60"
            ),
            ProductConfiguration(
                productId = 14145006,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.XXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_60x80_portrait,
                specs = "60×80"
            ),
            ProductConfiguration(
                productId = 14145017,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.XXXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_60x90_portrait,
                specs = "60×90"
            ),
            ProductConfiguration(
                productId = 14145007,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.XXXXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_75x100_portrait,
                specs = "75×100"
            ),
            ProductConfiguration(
                productId = 14145014,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.XXS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_20x60_portrait,
                specs = "20×60"
            ),
            ProductConfiguration(
                productId = 14145015,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.S,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_30x90_portrait,
                specs = "30×90"
            ),
            ProductConfiguration(
                productId = 14145005,
                productGroupId = groupId,
                format = ProductFormat.PORTRAIT,
                size = ProductShirtSize.L,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_40x100_portrait,
                specs = "40×100"
            ),
            ProductConfiguration(
                productId = 14145013,
                productGroupId = groupId,
                format = ProductFormat.SQUARE,
                size = ProductShirtSize.XXXS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_30x30_square,
                specs = "30×30"
            ),
            ProductConfiguration(
                productId = 14145003,
                productGroupId = groupId,
                format = ProductFormat.SQUARE,
                size = ProductShirtSize.XS,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_40x40_square,
                specs = "40×40"
            ),
            ProductConfiguration(
                productId = 14145016,
                productGroupId = groupId,
                format = ProductFormat.SQUARE,
                size = ProductShirtSize.M,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_60x60_square,
                specs = "60×60"
            ),
            ProductConfiguration(
                productId = 14145018,
                productGroupId = groupId,
                format = ProductFormat.SQUARE,
                size = ProductShirtSize.XXL,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_80x80_square,
                specs = "80×80"
            ),
            ProductConfiguration(
                productId = 14145012,
                productGroupId = multipartGroupId,
                format = ProductFormat.MULTIPART,
                size = ProductShirtSize.M,
                drawableResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait_multipart,
                specs = "40×60×3"
            )
        )
    }
}
