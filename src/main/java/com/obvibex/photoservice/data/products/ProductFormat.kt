/*
 * Maps each product format to a string resource, a position index and a sort rank that puts
 * PORTRAIT before LANDSCAPE.
 */
package com.obvibex.photoservice.data.products

import androidx.annotation.StringRes
import com.obvibex.photoservice.commonresources.R

enum class ProductFormat(@StringRes val stringRes: Int,
                         val index: Int,
                         val sortId: Int) {
    LANDSCAPE(R.string.product_format_landscape, index = 0, sortId = 2),
    PORTRAIT(R.string.product_format_portrait, index = 1, sortId = 1),
    SQUARE(R.string.product_format_square, index = 2, sortId = 3),
    MULTIPART(R.string.product_format_multipart, index = 3, sortId = 4),
    /**
     * Index restarts here: RECTANGLE shares 0 with LANDSCAPE, and ROUND shares 1 with PORTRAIT.
     */
    RECTANGLE(R.string.product_format_rectangle, index = 0, sortId = 5),
    ROUND(R.string.product_format_round, index = 1, sortId = 6)
}
