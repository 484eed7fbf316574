/*
 * Holds a fixed catalog of gallery-print wall-decoration variants as one read-only list of
 * ProductConfiguration entries, created once when the object is first used. The rows match the
 * canvas catalog's main range size for size and label for label. They carry their own leading
 * numbers, their own group constants, and drawables whose names contain "shared" instead of
 * "canvas". For each size, the landscape and portrait rows share the leading number and size slot,
 * differing only in format, drawable and label order. Only getProducts exposes the list, and there
 * is no separate larger-size list here.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * This is a single instance, so the list is built on first access and every caller shares it.
 */
object GalleryPrintConfiguration {

    /**
     * Every landscape, portrait and square row uses this group, and its value differs from the
     * canvas groupId, so gallery prints and canvases never share a group.
     */
    private const val groupId = 820
    /**
     * Only the single MULTIPART row uses this, which separates the three-panel print from the flat
     * ones.
     */
    private const val multipartGroupId = 370

    /**
     * The list has nine landscape, nine portrait, four square and one multipart row, in the same
     * order as the canvas main list. Labels are width first: 14143304 at M reads "60×40" in
     * landscape and "40×60" in portrait, while the M square row is "60×60" under its own number
     * 14143316. So the size slot alone does not determine the dimensions. The fourth and seventh
     * positional arguments are 0 in every row.
     */
    private val products = listOf(
        ProductConfiguration(14143304, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_shared_40x60_landscape, 0, "60×40"),
        ProductConfiguration(14143306, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXL, R.drawable.product_configuration_wall_decorations_shared_60x80_landscape, 0, "80×60"),
        ProductConfiguration(14143317, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXL, R.drawable.product_configuration_wall_decorations_shared_60x90_landscape, 0, "90×60"),
        ProductConfiguration(14143307, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXXL, R.drawable.product_configuration_wall_decorations_shared_75x100_landscape, 0, "100×75"),
        ProductConfiguration(14143314, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXS, R.drawable.product_configuration_wall_decorations_shared_20x60_landscape, 0, "60×20"),
        ProductConfiguration(14143315, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.S, R.drawable.product_configuration_wall_decorations_shared_30x90_landscape, 0, "90×30"),
        ProductConfiguration(14143305, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.L, R.drawable.product_configuration_wall_decorations_shared_40x100_landscape, 0, "100×40"),
        ProductConfiguration(14143308, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXS, R.drawable.product_configuration_wall_decorations_shared_20x30_landscape, 0, "30×20"),
        ProductConfiguration(14143309, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XS, R.drawable.product_configuration_wall_decorations_shared_30x40_landscape, 0, "40×30"),

        ProductConfiguration(14143308, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXS, R.drawable.product_configuration_wall_decorations_shared_20x30_portrait, 0, "20×30"),
        ProductConfiguration(14143309, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XS, R.drawable.product_configuration_wall_decorations_shared_30x40_portrait, 0, "30×40"),
        ProductConfiguration(14143304, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_shared_40x60_portrait, 0, "40×60"),
        ProductConfiguration(14143306, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXL, R.drawable.product_configuration_wall_decorations_shared_60x80_portrait, 0, "60×80"),
        ProductConfiguration(14143317, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXL, R.drawable.product_configuration_wall_decorations_shared_60x90_portrait, 0, "60×90"),
        ProductConfiguration(14143307, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXXL, R.drawable.product_configuration_wall_decorations_shared_75x100_portrait, 0, "75×100"),
        ProductConfiguration(14143314, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXS, R.drawable.product_configuration_wall_decorations_shared_20x60_portrait, 0, "20×60"),
        ProductConfiguration(14143315, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.S, R.drawable.product_configuration_wall_decorations_shared_30x90_portrait, 0, "30×90"),
        ProductConfiguration(14143305, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.L, R.drawable.product_configuration_wall_decorations_shared_40x100_portrait, 0, "40×100"),

        ProductConfiguration(14143313, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.XXXS, R.drawable.product_configuration_wall_decorations_shared_30x30_square, 0, "30×30"),
        ProductConfiguration(14143303, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.XS, R.drawable.product_configuration_wall_decorations_shared_40x40_square, 0, "40×40"),
        ProductConfiguration(14143316, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_shared_60x60_square, 0, "60×60"),
        ProductConfiguration(14143318, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.XXL, R.drawable.product_configuration_wall_decorations_shared_80x80_square, 0, "80×80"),

        ProductConfiguration(14143312, multipartGroupId, ProductFormat.MULTIPART, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_shared_40x60_portrait_multipart, 0, "40×60×3"),
    )

    /**
     * Returns the same read-only list reference on every call, with entries in declaration order
     * and not sorted by size or label.
     */
    fun getProducts() = products
}
