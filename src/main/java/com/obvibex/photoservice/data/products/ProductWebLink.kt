/*
 * Describes a web-link entry by image, title and short-description resource ids; with no arguments
 * it uses the standard web-link resources.
 */
package com.obvibex.photoservice.data.products

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obvibex.photoservice.commonresources.R

data class ProductWebLink(
    @DrawableRes val imageResId: Int = R.drawable.product_weblink_square,
    @StringRes val titleResId: Int = R.string.product_weblink_title,
    @StringRes val descriptionShortResId: Int = R.string.product_weblink_subtitle,
) : ProductFamilyItem
