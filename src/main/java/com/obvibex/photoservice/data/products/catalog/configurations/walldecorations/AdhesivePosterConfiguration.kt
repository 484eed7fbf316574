/*
 * Declares the adhesive poster wall decoration catalog as one immutable list of
 * ProductConfiguration values, built when the object is first accessed. It mirrors the acrylic
 * glass catalog entry for entry: 23 entries in the same order, with the same format, shirt size
 * and size label at each position. Only the ids, the group id and the preview drawables differ. No
 * entry sets familyConfiguration, and the object has no logic beyond the list itself.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Adhesive poster variants. Unlike the acrylic glass catalog, no entry sets previewForegroundResId. The
 * size-specific picture is passed as previewBackgroundResId instead, so each size has its own
 * background rather than one shared image. These drawable names also put the shorter side first,
 * so the 60×40 landscape entry uses ..._shared_40x60_landscape.
 */
object AdhesivePosterConfiguration {

    /**
     * Because multipartGroupId has this same value, all 23 entries carry group 380, including the
     * MULTIPART one. Code that must tell the multipart poster apart therefore has to check format,
     * not groupId. This differs from the acrylic glass catalog, where the multipart entry is the
     * only one in group 350. Changing only one of the two constants would put the multipart entry
     * in a group of its own.
     */
    private const val groupId = 380

    // Multipart group id is the same as the single-part one.
    private const val multipartGroupId = 380

    /**
     * As in the acrylic catalog, each landscape size shares its id and shirt size with a portrait
     * entry. For example, 13165101 is LANDSCAPE "60×40" and also PORTRAIT "40×60", both M. An
     * entry is therefore identified by id plus format, and a first-match search by id alone
     * returns the landscape entry, because it is declared first. The four square sizes and the
     * multipart entry each have an id of their own. Shirt size does not pin down a size across
     * formats: M is 60×40 landscape, 60×60 square and the multipart 40×60×3.
     */
    val products = listOf(
        ProductConfiguration(
            id = 13165101,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_landscape,
            sizeLabel = "60×40"
        ),
        ProductConfiguration(
            id = 13165103,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x80_landscape,
            sizeLabel = "80×60"
        ),
        ProductConfiguration(
            id = 13165112,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x90_landscape,
            sizeLabel = "90×60"
        ),
        ProductConfiguration(
            id = 13165104,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_75x100_landscape,
            sizeLabel = "100×75"
        ),
        ProductConfiguration(
            id = 13165109,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x60_landscape,
            sizeLabel = "60×20"
        ),
        ProductConfiguration(
            id = 13165110,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x90_landscape,
            sizeLabel = "90×30"
        ),
        ProductConfiguration(
            id = 13165102,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x100_landscape,
            sizeLabel = "100×40"
        ),
        ProductConfiguration(
            id = 13165105,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x30_landscape,
            sizeLabel = "30×20"
        ),
        ProductConfiguration(
            id = 13165106,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x40_landscape,
            sizeLabel = "40×30"
        ),
        ProductConfiguration(
            id = 13165105,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x30_portrait,
            sizeLabel = "20×30"
        ),
        ProductConfiguration(
            id = 13165106,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x40_portrait,
            sizeLabel = "30×40"
        ),
        ProductConfiguration(
            id = 13165101,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait,
            sizeLabel = "40×60"
        ),
        ProductConfiguration(
            id = 13165103,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x80_portrait,
            sizeLabel = "60×80"
        ),
        ProductConfiguration(
            id = 13165112,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x90_portrait,
            sizeLabel = "60×90"
        ),
        ProductConfiguration(
            id = 13165104,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_75x100_portrait,
            sizeLabel = "75×100"
        ),
        ProductConfiguration(
            id = 13165109,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x60_portrait,
            sizeLabel = "20×60"
        ),
        ProductConfiguration(
            id = 13165110,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x90_portrait,
            sizeLabel = "30×90"
        ),
        ProductConfiguration(
            id = 13165102,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x100_portrait,
            sizeLabel = "40×100"
        ),
        ProductConfiguration(
            id = 13165108,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x30_square,
            sizeLabel = "30×30"
        ),
        ProductConfiguration(
            id = 13165100,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x40_square,
            sizeLabel = "40×40"
        ),
        ProductConfiguration(
            id = 13165111,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x60_square,
            sizeLabel = "60×60"
        ),
        ProductConfiguration(
            id = 13165113,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_80x80_square,
            sizeLabel = "80×80"
        ),
        ProductConfiguration(
            id = 13165107,
            groupId = multipartGroupId,
            format = ProductFormat.MULTIPART,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait_multipart,
            sizeLabel = "40×60×3"
        )
    )
}
