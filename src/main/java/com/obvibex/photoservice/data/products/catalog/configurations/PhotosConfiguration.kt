/*
 * Lists the photo products as read-only ProductConfiguration entries, one per list, for retro
 * prints, digital photos and square prints; none of them passes a preview drawable.
 */
package com.obvibex.photoservice.data.products.catalog.configurations

import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize

internal object PhotosConfiguration {

    /**
     * Same shape as squarePrints below, with SQUARE, XXS and "10×10"; only the id and 582 versus
     * 581 differ.
     */
    val retroPrints = listOf(
        // 12274490 10x10cm Retro
        ProductConfiguration(
            12274490L,
            582,
            ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXS,
            sizeLabel = "10×10"
        ),
    )
    /**
     * No ProductFormat or sizeLabel is passed, so the constructor defaults apply.
     */
    val digitalPhotos = listOf(
        ProductConfiguration(
            12254200L,
            1,
            shirtSize = ProductShirtSize.M,
        ),
    )

    val squarePrints = listOf(
        // 12274480 10x10cm Square
        ProductConfiguration(
            12274480L,
            581,
            ProductFormat.SQUARE,
            shirtSize = ProductShirtSize.XXS,
            sizeLabel = "10×10"
        )
    )
}
