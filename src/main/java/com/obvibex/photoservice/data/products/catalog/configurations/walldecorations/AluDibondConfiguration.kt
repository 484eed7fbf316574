/*
 * Builds two fixed, read-only lists of ProductConfiguration entries for one wall decoration
 * product family. Each entry pairs a product id and group id with an orientation, a shirt size, a
 * preview background drawable and a printed size label. Both lists are filled slot by slot into a
 * nullable array, checked for gaps with requireNoNulls and exposed through asList, so they are
 * built once, when the object is first accessed. The main list holds landscape, portrait, square
 * and one multipart entry, while productsXXL holds three larger sizes, each as a portrait and
 * landscape pair.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.walldecorations

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

/**
 * Holds only constant data, and both lists are initialised in declaration order during object
 * initialisation. An exception from either builder therefore surfaces as an initialisation failure
 * the first time the object is used.
 */
object AluDibondConfiguration {
    /**
     * Group id shared by every landscape, portrait and square entry in both lists.
     */
    private const val groupId = 810
    /**
     * Used only by the multipart entry at index 22 of products, so grouping by groupId separates
     * that entry from the other 22.
     */
    private const val multipartGroupId = 360

    /**
     * The array size must equal the number of filled slots. Adding an entry without raising 23
     * throws ArrayIndexOutOfBoundsException, and raising it without filling the new slot makes
     * requireNoNulls throw IllegalArgumentException. The order is landscape 0–8, portrait 9–17,
     * square 18–21 and multipart 22.
     */
    val products: List<ProductConfiguration> = arrayOfNulls<ProductConfiguration>(23).apply {
        // Landscape labels put the longer side first, so the 40x60 drawable gets "60×40". Id and
        // shirt size recur in the portrait entry at index 11, so an id alone matches two entries;
        // id together with format picks exactly one.
        this[0] = ProductConfiguration(
            id = 14141104,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_landscape,
            sizeLabel = "60×40"
        )

        // The landscape block is not sorted by size: index 0 is M, this one is XXL, and index 4 is
        // XXS. List order alone therefore does not give size order.
        this[1] = ProductConfiguration(
            id = 14141106,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x80_landscape,
            sizeLabel = "80×60"
        )

        // Ids do not rise with the index: 14141117 sits between 14141106 and 14141107.
        this[2] = ProductConfiguration(
            id = 14141117,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x90_landscape,
            sizeLabel = "90×60"
        )

        // This 100×75 entry with shirt size XXXXL is the largest landscape size in products;
        // larger sizes appear only in productsXXL.
        this[3] = ProductConfiguration(
            id = 14141107,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_75x100_landscape,
            sizeLabel = "100×75"
        )

        // This 60×20 entry and the 90×30 entry at index 5 both have a 3:1 side ratio, yet they
        // carry XXS and S, so shirtSize does not encode aspect ratio.
        this[4] = ProductConfiguration(
            id = 14141114,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x60_landscape,
            sizeLabel = "60×20"
        )

        this[5] = ProductConfiguration(
            id = 14141115,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x90_landscape,
            sizeLabel = "90×30"
        )

        // A 100×40 entry with a 5:2 ratio takes shirt size L, between the M of 60×40 and the XXL
        // of 80×60.
        this[6] = ProductConfiguration(
            id = 14141105,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x100_landscape,
            sizeLabel = "100×40"
        )

        // This smallest landscape entry uses XXXS, which the 30×30 square at index 18 also uses
        // under a different id, so shirtSize is not unique within products.
        this[7] = ProductConfiguration(
            id = 14141108,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x30_landscape,
            sizeLabel = "30×20"
        )

        // Last landscape slot; the portrait block begins at index 9.
        this[8] = ProductConfiguration(
            id = 14141109,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x40_landscape,
            sizeLabel = "40×30"
        )

        // Portrait entries reuse the landscape productIds and sizes. sizeLabel puts the shorter
        // side first, while landscape puts the longer side first. For example, the 20x30 image is
        // titled "30×20" at index 7 and "20×30" here.
        this[9] = ProductConfiguration(
            id = 14141108,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x30_portrait,
            sizeLabel = "20×30"
        )

        // Portrait indices 9 and 10 mirror landscape indices 7 and 8, and indices 11 to 17 mirror
        // landscape 0 to 6 in the same order.
        this[10] = ProductConfiguration(
            id = 14141109,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x40_portrait,
            sizeLabel = "30×40"
        )

        this[11] = ProductConfiguration(
            id = 14141104,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait,
            sizeLabel = "40×60"
        )

        this[12] = ProductConfiguration(
            id = 14141106,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x80_portrait,
            sizeLabel = "60×80"
        )

        this[13] = ProductConfiguration(
            id = 14141117,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x90_portrait,
            sizeLabel = "60×90"
        )

        // The portrait label reverses the landscape "100×75" to "75×100" while the id and shirt
        // size stay the same.
        this[14] = ProductConfiguration(
            id = 14141107,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_75x100_portrait,
            sizeLabel = "75×100"
        )

        this[15] = ProductConfiguration(
            id = 14141114,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_20x60_portrait,
            sizeLabel = "20×60"
        )

        this[16] = ProductConfiguration(
            id = 14141115,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.S,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x90_portrait,
            sizeLabel = "30×90"
        )

        // Last portrait slot; index 18 starts the square block.
        this[17] = ProductConfiguration(
            id = 14141105,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.L,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x100_portrait,
            sizeLabel = "40×100"
        )

        // Square entries have ids that no other format uses, and their labels read the same either
        // way round, as in "30×30".
        this[18] = ProductConfiguration(
            id = 14141113,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXXS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_30x30_square,
            sizeLabel = "30×30"
        )

        this[19] = ProductConfiguration(
            id = 14141103,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XS,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x40_square,
            sizeLabel = "40×40"
        )

        this[20] = ProductConfiguration(
            id = 14141116,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_60x60_square,
            sizeLabel = "60×60"
        )

        // Last single-format slot. Index 22 after it is the multipart entry, with groupId from
        // multipartGroupId, shirt size M, its own multipart drawable, id 14141112 and the label
        // "40×60×3".
        this[21] = ProductConfiguration(
            id = 14141118,
            groupId = groupId,
            format = ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_80x80_square,
            sizeLabel = "80×80"
        )
        /** multipart */
        this[22] = ProductConfiguration(
            id = 14141112,
            groupId = multipartGroupId,
            format = ProductFormat.MULTIPART,
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_40x60_portrait_multipart,
            sizeLabel = "40×60×3"
        )
    }.requireNoNulls().asList()


    /**
     * Built the same way as products, with six slots. Entries come in portrait-then-landscape
     * pairs that share id and shirt size, and all of them use groupId, since none is multipart.
     */
    val productsXXL: List<ProductConfiguration> = arrayOfNulls<ProductConfiguration>(6).apply {
        // 100×150 carries XXXXXXL, the largest shirt size used anywhere in this object.
        this[0] = ProductConfiguration(
            id = 14141130,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_100x150_portrait,
            sizeLabel = "100×150"
        )

        this[1] = ProductConfiguration(
            id = 14141130,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_100x150_landscape,
            sizeLabel = "150×100"
        )

        // 90×120 gets XXXXXL, one step below the 100×150 pair.
        this[2] = ProductConfiguration(
            id = 14141131,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XXXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_90x120_portrait,
            sizeLabel = "90×120"
        )

        this[3] = ProductConfiguration(
            id = 14141131,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XXXXXL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_90x120_landscape,
            sizeLabel = "120×90"
        )

        // 50×150 uses XL, which no entry in products uses. Its area of 7500 is below the 10800 of
        // the 90×120 pair and equal to that of 100×75 in products, which is XXXXL.
        this[4] = ProductConfiguration(
            id = 14141132,
            groupId = groupId,
            format = ProductFormat.PORTRAIT,
            shirtSize = ProductShirtSize.XL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_50x150_portrait,
            sizeLabel = "50×150"
        )

        // The landscape label reverses to "150×50". This is the last slot, so the array size 6
        // must change with any added pair.
        this[5] = ProductConfiguration(
            id = 14141132,
            groupId = groupId,
            format = ProductFormat.LANDSCAPE,
            shirtSize = ProductShirtSize.XL,
            previewBackgroundResId = R.drawable.product_configuration_wall_decorations_shared_50x150_landscape,
            sizeLabel = "150×50"
        )
    }.requireNoNulls().asList()
}
