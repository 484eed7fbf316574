/*
 * Holds a fixed catalog of canvas wall-decoration variants as two read-only lists of
 * ProductConfiguration entries, built once when the object is first used. Each entry pairs a
 * leading number, a group constant, a ProductFormat, a ProductShirtSize slot, a drawable preview
 * and a display label. For each size, the landscape and portrait rows share the leading number and
 * size slot. They differ only in format, drawable and the order of the label's two dimensions.
 * Callers read the main range through getProducts and the larger sizes through getProductsXXL, and
 * nothing here changes after initialization.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * As a Kotlin object this has a single lazily created instance, so both lists are built once and
 * every caller shares them.
 */
object CanvasConfiguration {

    /**
     * Every non-multipart row in both lists passes this group, including the larger sizes in
     * productsXXL, so those sit in the same group as the main range.
     */
    private const val groupId = 330
    /**
     * Only the single MULTIPART row uses this, which keeps the multi-panel canvas in a group apart
     * from the flat ones.
     */
    private const val multipartGroupId = 340

    /**
     * The list has nine landscape, nine portrait, four square and one multipart row, and the rows
     * are not in size order. A size slot does not fix the dimensions across formats: XXXS is
     * "30×20" in landscape and "20×30" in portrait but "30×30" in square. Likewise M is "60×40" or
     * "40×60" but "60×60" as a square under its own number 14114803. Labels put width first, so
     * 14114791 reads "60×40" in landscape and "40×60" in portrait. The fourth and seventh
     * positional arguments are 0 in every row.
     */
    private val products = listOf(
        ProductConfiguration(14114791, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_canvas_40x60_landscape, 0, "60×40"),
        ProductConfiguration(14114793, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXL, R.drawable.product_configuration_wall_decorations_canvas_60x80_landscape, 0, "80×60"),
        ProductConfiguration(14114804, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXL, R.drawable.product_configuration_wall_decorations_canvas_60x90_landscape, 0, "90×60"),
        ProductConfiguration(14114797, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXXL, R.drawable.product_configuration_wall_decorations_canvas_75x100_landscape, 0, "100×75"),
        ProductConfiguration(14114801, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXS, R.drawable.product_configuration_wall_decorations_canvas_20x60_landscape, 0, "60×20"),
        ProductConfiguration(14114802, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.S, R.drawable.product_configuration_wall_decorations_canvas_30x90_landscape, 0, "90×30"),
        ProductConfiguration(14114796, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.L, R.drawable.product_configuration_wall_decorations_canvas_40x100_landscape, 0, "100×40"),
        ProductConfiguration(14114794, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXS, R.drawable.product_configuration_wall_decorations_canvas_20x30_landscape, 0, "30×20"),
        ProductConfiguration(14114795, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XS, R.drawable.product_configuration_wall_decorations_canvas_30x40_landscape, 0, "40×30"),

        ProductConfiguration(14114794, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXS, R.drawable.product_configuration_wall_decorations_canvas_20x30_portrait, 0, "20×30"),
        ProductConfiguration(14114795, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XS, R.drawable.product_configuration_wall_decorations_canvas_30x40_portrait, 0, "30×40"),
        ProductConfiguration(14114791, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_canvas_40x60_portrait, 0, "40×60"),
        ProductConfiguration(14114793, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXL, R.drawable.product_configuration_wall_decorations_canvas_60x80_portrait, 0, "60×80"),
        ProductConfiguration(14114804, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXL, R.drawable.product_configuration_wall_decorations_canvas_60x90_portrait, 0, "60×90"),
        ProductConfiguration(14114797, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXXL, R.drawable.product_configuration_wall_decorations_canvas_75x100_portrait, 0, "75×100"),
        ProductConfiguration(14114801, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXS, R.drawable.product_configuration_wall_decorations_canvas_20x60_portrait, 0, "20×60"),
        ProductConfiguration(14114802, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.S, R.drawable.product_configuration_wall_decorations_canvas_30x90_portrait, 0, "30×90"),
        ProductConfiguration(14114796, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.L, R.drawable.product_configuration_wall_decorations_canvas_40x100_portrait, 0, "40×100"),    

        ProductConfiguration(14114800, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.XXXS, R.drawable.product_configuration_wall_decorations_canvas_30x30_square, 0, "30×30"),
        ProductConfiguration(14114790, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.XS, R.drawable.product_configuration_wall_decorations_canvas_40x40_square, 0, "40×40"),
        ProductConfiguration(14114803, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_canvas_60x60_square, 0, "60×60"),
        ProductConfiguration(14114805, groupId, ProductFormat.SQUARE, 0, ProductShirtSize.XXL, R.drawable.product_configuration_wall_decorations_canvas_80x80_square, 0, "80×80"),

        ProductConfiguration(14114799, multipartGroupId, ProductFormat.MULTIPART, 0, ProductShirtSize.M, R.drawable.product_configuration_wall_decorations_canvas_40x60_portrait_multipart, 0, "40×60×3"),
    )

    /**
     * This list holds three larger sizes, each given once in portrait and once in landscape under
     * one leading number. For example, 14114820 at XXXXXXL is "100×150" in portrait and "150×100"
     * in landscape. There are no square or multipart rows here. Its size slots (XL, XXXXXL,
     * XXXXXXL) do not appear in the main list, so no slot repeats between the two lists.
     */
    private val productsXXL = listOf(
        ProductConfiguration(14114820, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXXXXL, R.drawable.product_configuration_wall_decorations_canvas_100x150_portrait, 0, "100×150"),
        ProductConfiguration(14114820, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXXXXL, R.drawable.product_configuration_wall_decorations_canvas_100x150_landscape, 0, "150×100"),
        ProductConfiguration(14114821, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XXXXXL, R.drawable.product_configuration_wall_decorations_canvas_90x120_portrait, 0, "90×120"),
        ProductConfiguration(14114821, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XXXXXL, R.drawable.product_configuration_wall_decorations_canvas_90x120_landscape, 0, "120×90"),
        ProductConfiguration(14114822, groupId, ProductFormat.PORTRAIT, 0, ProductShirtSize.XL, R.drawable.product_configuration_wall_decorations_canvas_50x150_portrait, 0, "50×150"),
        ProductConfiguration(14114822, groupId, ProductFormat.LANDSCAPE, 0, ProductShirtSize.XL, R.drawable.product_configuration_wall_decorations_canvas_50x150_landscape, 0, "150×50"),
    )

    /**
     * Returns the same list reference on every call, typed as read-only List, in declaration
     * order.
     */
    fun getProducts() = products

    /**
     * This is kept apart from getProducts, so a caller that wants every canvas size has to combine
     * both results itself.
     */
    fun getProductsXXL() = productsXXL
}
