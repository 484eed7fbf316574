/*
 * Builds a fixed, read-only catalogue of the print configurations in group 20, with one
 * ProductConfiguration for each orientation and size. Each entry ties a product id to a format, a
 * ProductShirtSize rank, a preview drawable and the size label shown for it. Every rectangular
 * size appears twice, as LANDSCAPE and as PORTRAIT, with the same id and shirtSize. A lookup by id
 * alone therefore finds two entries and must also match the format. The list is built once, when
 * the object is first accessed.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * As a Kotlin object there is one instance, and the JVM initializes it on first access. Because of
 * that, products is already filled when any caller reads it. It holds nothing besides products and
 * the two group constants.
 */
object HdMetalPrintConfiguration {
    /**
     * Every single-print entry gets this group id. All 22 of them share it, so groupId does not
     * tell sizes or orientations apart.
     */
    private const val groupId: Int = 20
    /**
     * This is the group id of the one MULTIPART entry. It has the same value as groupId, so the
     * multipart configuration falls in the same group as the single prints. Filtering by group
     * returns both kinds, and only format == MULTIPART separates them.
     */
    private const val multipartGroupId: Int = 20

    /**
     * The list holds 23 entries: 9 landscape, 9 portrait, 4 square and 1 multipart. shirtSize is a
     * rank inside a format, not a fixed size. XXXS is the 30×20 rectangle but the 30×30 square,
     * and M covers 60×40, 60×60 and the 40×60×3 multipart. Shared ids such as 14145008, used for
     * both the landscape 30×20 and the portrait 20×30, mean that id plus format is the unique key.
     */
    val products: List<ProductConfiguration>

    /**
     * This init block runs once, during object initialization, and it is the only place products
     * is assigned. The property has no initializer, so Kotlin requires that assignment before
     * initialization ends.
     */
    init {
        // listOf keeps the written order. Entries are grouped by format, but within a format they
        // are not sorted by shirtSize: landscape runs M, XXL, XXXL, XXXXL, XXS, S, L, XXXS, XS.
        // Any size-ordered display must sort them itself. sizeLabel puts the longer side first for
        // LANDSCAPE and the shorter side first for PORTRAIT, while drawable names always put the
        // shorter side first. For example, id 14145004 uses the 40x60_landscape drawable with the
        // label "60×40", and the 40x60_portrait drawable with the label "40×60".
        products = listOf(
            ProductConfiguration(
                id = 14145004,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.M,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_landscape,
                sizeLabel = "60×40"
            ),
            ProductConfiguration(
                id = 14145006,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.XXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x80_landscape,
                sizeLabel = "80×60"
            ),
            ProductConfiguration(
                id = 14145017,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.XXXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x90_landscape,
                sizeLabel = "90×60"
            ),
            ProductConfiguration(
                id = 14145007,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.XXXXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_75x100_landscape,
                sizeLabel = "100×75"
            ),
            ProductConfiguration(
                id = 14145014,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.XXS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x60_landscape,
                sizeLabel = "60×20"
            ),
            ProductConfiguration(
                id = 14145015,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.S,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x90_landscape,
                sizeLabel = "90×30"
            ),
            ProductConfiguration(
                id = 14145005,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.L,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x100_landscape,
                sizeLabel = "100×40"
            ),
            ProductConfiguration(
                id = 14145008,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.XXXS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x30_landscape,
                sizeLabel = "30×20"
            ),
            ProductConfiguration(
                id = 14145009,
                groupId = groupId,
                format = ProductFormat.LANDSCAPE,
                shirtSize = ProductShirtSize.XS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x40_landscape,
                sizeLabel = "40×30"
            ),
            ProductConfiguration(
                id = 14145008,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.XXXS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x30_portrait,
                sizeLabel = "20×30"
            ),
            ProductConfiguration(
                id = 14145009,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.XS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x40_portrait,
                sizeLabel = "30×40"
            ),
            ProductConfiguration(
                id = 14145004,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.M,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait,
                sizeLabel = "40×60"
            ),
            ProductConfiguration(
                id = 14145006,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.XXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x80_portrait,
                sizeLabel = "60×80"
            ),
            ProductConfiguration(
                id = 14145017,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.XXXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x90_portrait,
                sizeLabel = "60×90"
            ),
            ProductConfiguration(
                id = 14145007,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.XXXXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_75x100_portrait,
                sizeLabel = "75×100"
            ),
            ProductConfiguration(
                id = 14145014,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.XXS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x60_portrait,
                sizeLabel = "20×60"
            ),
            ProductConfiguration(
                id = 14145015,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.S,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x90_portrait,
                sizeLabel = "30×90"
            ),
            ProductConfiguration(
                id = 14145005,
                groupId = groupId,
                format = ProductFormat.PORTRAIT,
                shirtSize = ProductShirtSize.L,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x100_portrait,
                sizeLabel = "40×100"
            ),
            ProductConfiguration(
                id = 14145013,
                groupId = groupId,
                format = ProductFormat.SQUARE,
                shirtSize = ProductShirtSize.XXXS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x30_square,
                sizeLabel = "30×30"
            ),
            ProductConfiguration(
                id = 14145003,
                groupId = groupId,
                format = ProductFormat.SQUARE,
                shirtSize = ProductShirtSize.XS,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x40_square,
                sizeLabel = "40×40"
            ),
            ProductConfiguration(
                id = 14145016,
                groupId = groupId,
                format = ProductFormat.SQUARE,
                shirtSize = ProductShirtSize.M,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x60_square,
                sizeLabel = "60×60"
            ),
            ProductConfiguration(
                id = 14145018,
                groupId = groupId,
                format = ProductFormat.SQUARE,
                shirtSize = ProductShirtSize.XXL,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_80x80_square,
                sizeLabel = "80×80"
            ),
            ProductConfiguration(
                id = 14145012,
                groupId = multipartGroupId,
                format = ProductFormat.MULTIPART,
                shirtSize = ProductShirtSize.M,
                previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait_multipart,
                sizeLabel = "40×60×3"
            )
        )
    }
}
