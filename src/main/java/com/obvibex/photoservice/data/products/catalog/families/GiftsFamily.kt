package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.GiftsConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId

/**
 * All four families are built together when this object is first touched. Every isNew flag is a
 * fixed literal, unlike PhotosFamily, which reads a preference.
 */
object GiftsFamily {
    private val siggBottle = ProductFamily(
        id = "siggBottle",
        trackingInfo = ProductFamilyTrackingId.Gifts.siggBottle,
        nameResId = R.string.product_family_siggBottle,
        descriptionResId = R.string.product_family_siggBottle_description,
        mainImageResId = R.drawable.product_family_gifts_sigg_bottle_detail1,
        additionalImageResIds = listOf(R.drawable.product_family_gifts_sigg_bottle_detail2),
        isNew = true,
        bulletPointResIds = listOf(
            R.string.product_family_siggBottle_bulletPoint_1,
            R.string.product_family_siggBottle_bulletPoint_2,
            R.string.product_family_siggBottle_bulletPoint_3,
            R.string.product_family_siggBottle_bulletPoint_4,
            R.string.product_family_siggBottle_bulletPoint_5
        ),
        products = GiftsConfiguration.siggBottles.sortedBy(ProductShirtSize.M)
    )
    /**
     * The id is the singular "sticker". It matches neither the property name nor the
     * "photoStickers" bullet-point keys, so renaming either of those leaves the id unchanged.
     */
    private val stickers = ProductFamily(
        id = "sticker",
        trackingInfo = ProductFamilyTrackingId.Gifts.stickers,
        nameResId = R.string.product_family_photoSticker,
        descriptionResId = R.string.product_family_photoSticker_description,
        mainImageResId = R.drawable.product_family_gifts_sticker_detail1,
        additionalImageResIds = listOf(R.drawable.product_family_gifts_sticker_detail2, R.drawable.product_family_gifts_sticker_detail3),
        isNew = true,
        bulletPointResIds = listOf(
            R.string.product_family_photoStickers_bulletPoint_1,
            R.string.product_family_photoStickers_bulletPoint_2,
            R.string.product_family_photoStickers_bulletPoint_3
        ),
        products = GiftsConfiguration.stickers.sortedBy(ProductShirtSize.M)
    )
    /**
     * Only one additional image, like siggBottle; the other two families list two.
     */
    private val mug = ProductFamily(
        id = "mug",
        trackingInfo = ProductFamilyTrackingId.Gifts.mug,
        nameResId = R.string.product_family_mug,
        descriptionResId = R.string.product_family_mug_description,
        mainImageResId = R.drawable.product_family_gifts_mug_detail1,
        additionalImageResIds = listOf(R.drawable.product_family_gifts_mug_detail2),
        isNew = false,
        bulletPointResIds = listOf(
            R.string.product_family_mug_bulletPoint_1,
            R.string.product_family_mug_bulletPoint_2,
            R.string.product_family_mug_bulletPoint_3
        ),
        products = GiftsConfiguration.mugs.sortedBy(ProductShirtSize.M)
    )
    private val photoDisplay = ProductFamily(
        id = "photoDisplay",
        trackingInfo = ProductFamilyTrackingId.Gifts.photoDisplay,
        nameResId = R.string.product_family_photoDisplay,
        descriptionResId = R.string.product_family_photoDisplay_description,
        mainImageResId = R.drawable.product_family_gifts_photodisplay_detail1,
        additionalImageResIds = listOf(R.drawable.product_family_gifts_photodisplay_detail2, R.drawable.product_family_gifts_photodisplay_detail3),
        isNew = false,
        bulletPointResIds = listOf(
            R.string.product_family_photoDisplay_bulletPoint_1,
            R.string.product_family_photoDisplay_bulletPoint_2,
            R.string.product_family_photoDisplay_bulletPoint_3
        ),
        products = GiftsConfiguration.photoDisplays.sortedBy(ProductShirtSize.S)
    )

    /**
     * Returned order (mug, siggBottle, photoDisplay, stickers) differs from declaration order.
     * Reorder this list, not the properties, to change it. Each call returns a new list of the
     * same instances.
     */
    fun getProducts(): List<ProductFamily> = listOf(mug, siggBottle, photoDisplay, stickers)
}
