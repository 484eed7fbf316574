package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Adhesive poster variants. Unlike the acrylic glass catalog, no entry sets previewImageRes. The
 * size-specific picture is passed as backgroundImageRes instead, so each size has its own
 * background rather than one shared image. These drawable names also put the shorter side first,
 * so the 60×40 landscape entry uses ..._shared_40x60_landscape.
 */
object AdhesivePosterConfiguration {

    /**
     * Used by every entry, the multipart one included, so groupId cannot single out sku 13165107.
     * Only its MULTIPART format and its dimensions mark it.
     */
    private const val groupId = 380

    // Multipart group id is the same as the single-part one.
    private const val multipartGroupId = 380

    /**
     * This list follows the acrylic glass layout. One sku serves both the landscape and the
     * portrait entry of a size, so 13165101 is both 60×40 and 40×60, and entries are unique only
     * by sku together with format. Size labels match the acrylic glass ones size for size, for
     * example S for 30×90 and L for 40×100. Square entries reuse labels for other dimensions, such
     * as XS for 40×40. Dimensions are written width first with the × sign, and the multipart entry
     * appends ×3 to 40×60.
     */
    val products = listOf(
        ProductConfiguration(
            sku = 13165101,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.M,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_40x60_landscape,
            dimensions = "60×40"
        ),
        ProductConfiguration(
            sku = 13165103,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_60x80_landscape,
            dimensions = "80×60"
        ),
        ProductConfiguration(
            sku = 13165112,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XXXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_60x90_landscape,
            dimensions = "90×60"
        ),
        ProductConfiguration(
            sku = 13165104,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XXXXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_75x100_landscape,
            dimensions = "100×75"
        ),
        ProductConfiguration(
            sku = 13165109,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XXS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_20x60_landscape,
            dimensions = "60×20"
        ),
        ProductConfiguration(
            sku = 13165110,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.S,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_30x90_landscape,
            dimensions = "90×30"
        ),
        ProductConfiguration(
            sku = 13165102,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.L,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_40x100_landscape,
            dimensions = "100×40"
        ),
        ProductConfiguration(
            sku = 13165105,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XXXS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_20x30_landscape,
            dimensions = "30×20"
        ),
        ProductConfiguration(
            sku = 13165106,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            size = ProductShirtSize.XS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_30x40_landscape,
            dimensions = "40×30"
        ),
        ProductConfiguration(
            sku = 13165105,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XXXS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_20x30_portrait,
            dimensions = "20×30"
        ),
        ProductConfiguration(
            sku = 13165106,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_30x40_portrait,
            dimensions = "30×40"
        ),
        ProductConfiguration(
            sku = 13165101,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.M,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait,
            dimensions = "40×60"
        ),
        ProductConfiguration(
            sku = 13165103,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_60x80_portrait,
            dimensions = "60×80"
        ),
        ProductConfiguration(
            sku = 13165112,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XXXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_60x90_portrait,
            dimensions = "60×90"
        ),
        ProductConfiguration(
            sku = 13165104,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XXXXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_75x100_portrait,
            dimensions = "75×100"
        ),
        ProductConfiguration(
            sku = 13165109,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.XXS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_20x60_portrait,
            dimensions = "20×60"
        ),
        ProductConfiguration(
            sku = 13165110,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.S,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_30x90_portrait,
            dimensions = "30×90"
        ),
        ProductConfiguration(
            sku = 13165102,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            size = ProductShirtSize.L,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_40x100_portrait,
            dimensions = "40×100"
        ),
        ProductConfiguration(
            sku = 13165108,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.XXXS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_30x30_square,
            dimensions = "30×30"
        ),
        ProductConfiguration(
            sku = 13165100,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.XS,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_40x40_square,
            dimensions = "40×40"
        ),
        ProductConfiguration(
            sku = 13165111,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.M,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_60x60_square,
            dimensions = "60×60"
        ),
        ProductConfiguration(
            sku = 13165113,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            size = ProductShirtSize.XXL,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_80x80_square,
            dimensions = "80×80"
        ),
        ProductConfiguration(
            sku = 13165107,
            groupId = multipartGroupId,
            format = ProductFormat.MULTIPART,
            size = ProductShirtSize.M,
            backgroundImageRes = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait_multipart,
            dimensions = "40×60×3"
        )
    )
}
