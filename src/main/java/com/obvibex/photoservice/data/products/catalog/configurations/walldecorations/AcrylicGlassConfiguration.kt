/*
 * Declares the acrylic glass wall decoration catalog as one immutable list of ProductConfiguration
 * values, built when the object is first accessed. All entries use the same shared wall decoration
 * preview background, and the size is shown only by a foreground drawable specific to each size
 * and orientation. No entry sets familyConfiguration. Two private constants supply the group ids:
 * one shared by every single-part entry and one for the lone multipart entry. There is no lookup
 * or filtering logic, so consumers read products as declared.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Entries are grouped by format: nine landscape, nine portrait, four square, then one multipart,
 * 23 in all. The list keeps this declaration order. Within each format the entries are not sorted
 * by shirt size or by area, so anything that needs them in size order must sort them itself. The
 * multipart entry reuses shirt size M and the 40x60 portrait picture, and its label appends ×3 to
 * the portrait label "40×60".
 */
object AcrylicGlassConfiguration {

    /**
     * Used by all 22 single-part entries regardless of format, so group 800 alone cannot tell
     * landscape, portrait and square variants apart; format has to be checked for that. Editing
     * this value moves every single-part entry at once, while the multipart entry stays on its own
     * constant.
     */
    private const val groupId = 800

    // Single-part products use group id 800, the multipart product uses 350
    private const val multipartGroupId = 350

    /**
     * Each landscape size has a portrait twin with the same id and shirt size. Only the format,
     * the foreground drawable and the label order differ: 14142204 is LANDSCAPE "60×40" and also
     * PORTRAIT "40×60", both M. An entry is therefore identified by id together with format. A
     * first-match search by id alone returns the landscape twin, because it is declared earlier.
     * Labels put the longer side first for landscape and the shorter side first for portrait,
     * whereas drawable names always put the shorter side first. Shirt sizes run XXXS to XXXXL with
     * no XL. The same shirt size can mean different sizes: M is 60×40 landscape but 60×60 square.
     */
    val products = listOf(
        ProductConfiguration(
            id = 14142204,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_40x60_landscape,
            sizeLabel = "60×40"
        ),
        ProductConfiguration(
            id = 14142206,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_60x80_landscape,
            sizeLabel = "80×60"
        ),
        ProductConfiguration(
            id = 14142217,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_60x90_landscape,
            sizeLabel = "90×60"
        ),
        ProductConfiguration(
            id = 14142207,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_75x100_landscape,
            sizeLabel = "100×75"
        ),
        ProductConfiguration(
            id = 14142214,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_20x60_landscape,
            sizeLabel = "60×20"
        ),
        ProductConfiguration(
            id = 14142215,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_30x90_landscape,
            sizeLabel = "90×30"
        ),
        ProductConfiguration(
            id = 14142205,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_40x100_landscape,
            sizeLabel = "100×40"
        ),
        ProductConfiguration(
            id = 14142208,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_20x30_landscape,
            sizeLabel = "30×20"
        ),
        ProductConfiguration(
            id = 14142209,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_30x40_landscape,
            sizeLabel = "40×30"
        ),
        ProductConfiguration(
            id = 14142208,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_20x30_portrait,
            sizeLabel = "20×30"
        ),
        ProductConfiguration(
            id = 14142209,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_30x40_portrait,
            sizeLabel = "30×40"
        ),
        ProductConfiguration(
            id = 14142204,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_40x60_portrait,
            sizeLabel = "40×60"
        ),
        ProductConfiguration(
            id = 14142206,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_60x80_portrait,
            sizeLabel = "60×80"
        ),
        ProductConfiguration(
            id = 14142217,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_60x90_portrait,
            sizeLabel = "60×90"
        ),
        ProductConfiguration(
            id = 14142207,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_75x100_portrait,
            sizeLabel = "75×100"
        ),
        ProductConfiguration(
            id = 14142214,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_20x60_portrait,
            sizeLabel = "20×60"
        ),
        ProductConfiguration(
            id = 14142215,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_30x90_portrait,
            sizeLabel = "30×90"
        ),
        ProductConfiguration(
            id = 14142205,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_40x100_portrait,
            sizeLabel = "40×100"
        ),
        ProductConfiguration(
            id = 14142213,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_30x30_square,
            sizeLabel = "30×30"
        ),
        ProductConfiguration(
            id = 14142203,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_40x40_square,
            sizeLabel = "40×40"
        ),
        ProductConfiguration(
            id = 14142216,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_60x60_square,
            sizeLabel = "60×60"
        ),
        ProductConfiguration(
            id = 14142218,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_80x80_square,
            sizeLabel = "80×80"
        ),
        ProductConfiguration(
            id = 14142212,
            groupId = multipartGroupId,
            format = ProductFormat.MULTIPART,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_background,
            previewForegroundResId = R.drawable.product_configuration_wall_decorations_acrylic_glass_40x60_portrait_multipart,
            sizeLabel = "40×60×3"
        )
    )
}
