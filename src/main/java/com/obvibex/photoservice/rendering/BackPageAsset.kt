/*
 * Maps spiral photobook size and format pairs to back-page drawables. get first requires
 * isSpiralBookWithBackPage to hold, meaning a spiral book in A5 or A6. It then picks the entry
 * with matching size and format. It throws IllegalArgumentException if either step fails, so
 * callers test isSpiralBookWithBackPage before calling get.
 */
package com.obvibex.photoservice.rendering

import androidx.annotation.DrawableRes
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductSize
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservices.roomforproducts.R

internal enum class BackPageAsset(
    val productSize: ProductSize,
    val productFormat: ProductFormat,
    @DrawableRes val drawableResId: Int
) {
    A5_PORTRAIT_(ProductSize.SIZE_A5, ProductFormat.PORTRAIT, R.drawable.photobook_spiral_backpage_a5_portrait),
    A5_LANDSCAPE(ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, R.drawable.photobook_spiral_backpage_a5_landscape),

    A6_LANDSCAPE(ProductSize.SIZE_A6, ProductFormat.LANDSCAPE, R.drawable.photobook_spiral_backpage_a6_landscape);

    companion object {
        /**
         * An A6 portrait spiral book passes the first check, but no entry matches it, so it
         * reaches the second throw.
         */
        fun get(bookInfo: BookInfo): BackPageAsset {
            if (isSpiralBookWithBackPage(bookInfo)) {
                val productSize = bookInfo.type.productSize
                val productFormat = bookInfo.type.productFormat

                return values().firstOrNull { it.productSize == productSize && it.productFormat == productFormat }
                    ?: throw IllegalArgumentException("No spiral backPage asset defined for this size and format")
            } else {
                throw IllegalArgumentException("The book must be a Spiral Book in A5 or A6 size")
            }
        }

        /**
         * This tests size only and ignores format, which is why it can accept pairs that get
         * rejects.
         */
        fun isSpiralBookWithBackPage(bookInfo: BookInfo): Boolean {
            val productSize = bookInfo.type.productSize
            val isSpiralBook = ProductProvider.isSpiralBook(bookInfo.productId)

            return isSpiralBook && (productSize === ProductSize.SIZE_A5 || productSize === ProductSize.SIZE_A6)
        }
    }
}
