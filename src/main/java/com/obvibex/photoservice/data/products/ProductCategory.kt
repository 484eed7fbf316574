/*
 * Holds the display data of one product category: resource ids for its title, image and color, a
 * deep link, its product families and tracking info.
 */
package com.obvibex.photoservice.data.products

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.obvibex.photoservice.data.products.tracking.TrackingInfo

data class ProductCategory(
    val id: String,
    @StringRes val titleResId: Int,
    @DrawableRes val imageResId: Int,
    @ColorRes val colorResId: Int,
    val deepLink: String,
    val productFamilies: List<ProductFamily>,
    val tracking: TrackingInfo
)
