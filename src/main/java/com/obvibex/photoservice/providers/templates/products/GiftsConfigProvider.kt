/*
 * Sorts gift product ids into families such as mug, bottle, photo display and sticker, using id
 * sets read from ProductIds once per instance, and maps some ids to format or title resources and
 * size text.
 */
package com.obvibex.photoservice.providers.templates.products

import androidx.annotation.StringRes
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.catalog.ProductIds

class GiftsConfigProvider {
    companion object {
        private val GROUP_IDS = listOf(
            515L,
            580L,
            510L,
            540L
        )
    }

    private val gifts = ProductIds.Gifts.allIds
    private val siggBottle = ProductIds.Gifts.SiggBottle.allIds
    private val photoMug = ProductIds.Gifts.Mug.allIds
    private val photoDisplay = ProductIds.Gifts.PhotoDisplay.allIds
    private val stickers = ProductIds.Gifts.Stickers.allIds

    @StringRes
    fun getFormatResId(productId: Long): Int? = when (productId) {
        14135705L -> R.string.product_format_round
        14135700L -> R.string.product_format_rectangle
        else      -> null
    }

    @StringRes
    fun getInfoTitleResId(productId: Long): Int? = when {
        isMug(productId)        -> R.string.product_family_mug
        isSiggBottle(productId) -> R.string.product_family_siggBottle
        isSticker(productId)    -> getFormatResId(productId)
        else                    -> null
    }

    /**
     * Ids other than the two listed give an empty string.
     */
    fun getPhotoDisplayProductSize(productId: Long): String =
        when (productId) {
            14174201L -> "18×13"
            14174203L -> "29×13"
            else -> ""
        }

    /**
     * True for any gift product id or any id in GROUP_IDS.
     */
    fun isGift(productIdOrGroupId: Long): Boolean =
        gifts.contains(productIdOrGroupId) || isGiftGroupId(productIdOrGroupId)

    fun isGiftGroupId(groupId: Long): Boolean = groupId in GROUP_IDS
    fun isMug(productId: Long): Boolean = photoMug.contains(productId)
    fun isPhotoDisplay(productId: Long): Boolean = photoDisplay.contains(productId)
    fun isSiggBottle(productId: Long): Boolean = siggBottle.contains(productId)
    fun isSticker(productId: Long): Boolean = stickers.contains(productId)
}
