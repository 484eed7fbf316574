/*
 * Maps each supported spiral-bound book size and orientation to the drawable for its binding. The
 * companion get operator, used as SpiralAsset[bookInfo], first requires a spiral product, then
 * scans the entries for one whose size and format both match the book's type.
 */
package com.obvibex.photoservice.rendering

import androidx.annotation.DrawableRes
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductSize
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservices.roomforproducts.R

enum class SpiralAsset(
    val productSize: ProductSize,
    val productFormat: ProductFormat,
    @param:DrawableRes val drawableResId: Int
) {
    A4_LANDSCAPE(ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, R.drawable.photobook_spiral_binding_a4_landscape),
    A4_PORTRAIT(ProductSize.SIZE_A4, ProductFormat.PORTRAIT, R.drawable.photobook_spiral_binding_a4_portrait),
    A5_LANDSCAPE(ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, R.drawable.photobook_spiral_binding_a5_landscape),
    A5_PORTRAIT(ProductSize.SIZE_A5, ProductFormat.PORTRAIT, R.drawable.photobook_spiral_binding_a5_portrait),
    A6_LANDSCAPE(ProductSize.SIZE_A6, ProductFormat.LANDSCAPE, R.drawable.photobook_spiral_binding_a6_landscape);

    companion object {
        /**
         * Throws IllegalArgumentException for a non-spiral product and also when no entry matches;
         * an A6 portrait book matches nothing, since A6 is listed only in landscape.
         */
        operator fun get(bookInfo: BookInfo): SpiralAsset {
            require(ProductProvider.isSpiralBook(bookInfo.productId)) { "The book must be a Spiral Book" }

            val type = bookInfo.type
            val productSize = type.productSize
            val productFormat = type.productFormat

            for (asset in values()) {
                if (asset.productSize == productSize && asset.productFormat == productFormat) return asset
            }
            throw IllegalArgumentException("No spiral defined for this size and format")
        }
    }
}
