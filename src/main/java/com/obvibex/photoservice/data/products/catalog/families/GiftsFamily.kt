/*
 * Defines the four gift product families as constant catalog data in a singleton. Each
 * ProductFamily combines resource ids for its text and images with a product list taken from
 * GiftsConfiguration and passed through sortedBy with a ProductShirtSize. Two of the families are
 * marked room based and two are not. getProducts is the only public entry point, and
 * ProductFamilies.getGifts forwards to it, so all callers share the same instances.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.GiftsConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId

/**
 * All four families are built together when this object is first touched. Every
 * isRoomBasedProduct flag is a fixed literal, unlike PhotosFamily, which reads a preference.
 */
object GiftsFamily {
    /**
     * Room based, with a single preview image and five bullet points, the most of any gift family;
     * its products come from GiftsConfiguration.siggBottles sorted with size M.
     */
    private val siggBottle = ProductFamily(
        id = "siggBottle",
        tracking = ProductFamilyTrackingId.Gifts.siggBottle,
        titleResId = R.string.product_family_siggBottle,
        descriptionShortResId = R.string.product_family_siggBottle_description,
        imageResId = R.drawable.product_family_gifts_sigg_bottle_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_gifts_sigg_bottle_detail2),
        isRoomBasedProduct = true,
        bulletPointsResIds = listOf(
            R.string.product_family_siggBottle_bulletPoint_1,
            R.string.product_family_siggBottle_bulletPoint_2,
            R.string.product_family_siggBottle_bulletPoint_3,
            R.string.product_family_siggBottle_bulletPoint_4,
            R.string.product_family_siggBottle_bulletPoint_5
        ),
        products = GiftsConfiguration.siggBottles.sortedBy(ProductShirtSize.M)
    )
    /**
     * The id is the singular literal "sticker", while the property and the tracking id use
     * stickers; code that matches families by id must use "sticker".
     */
    private val stickers = ProductFamily(
        id = "sticker",
        tracking = ProductFamilyTrackingId.Gifts.stickers,
        titleResId = R.string.product_family_photoSticker,
        descriptionShortResId = R.string.product_family_photoSticker_description,
        imageResId = R.drawable.product_family_gifts_sticker_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_gifts_sticker_detail2, R.drawable.product_family_gifts_sticker_detail3),
        isRoomBasedProduct = true,
        bulletPointsResIds = listOf(
            R.string.product_family_photoStickers_bulletPoint_1,
            R.string.product_family_photoStickers_bulletPoint_2,
            R.string.product_family_photoStickers_bulletPoint_3
        ),
        products = GiftsConfiguration.stickers.sortedBy(ProductShirtSize.M)
    )
    /**
     * Not room based and, like siggBottle, has just one preview image.
     */
    private val mug = ProductFamily(
        id = "mug",
        tracking = ProductFamilyTrackingId.Gifts.mug,
        titleResId = R.string.product_family_mug,
        descriptionShortResId = R.string.product_family_mug_description,
        imageResId = R.drawable.product_family_gifts_mug_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_gifts_mug_detail2),
        isRoomBasedProduct = false,
        bulletPointsResIds = listOf(
            R.string.product_family_mug_bulletPoint_1,
            R.string.product_family_mug_bulletPoint_2,
            R.string.product_family_mug_bulletPoint_3
        ),
        products = GiftsConfiguration.mugs.sortedBy(ProductShirtSize.M)
    )
    /**
     * The only gift family passing ProductShirtSize.S to sortedBy; the other three pass M. Also
     * not room based.
     */
    private val photoDisplay = ProductFamily(
        id = "photoDisplay",
        tracking = ProductFamilyTrackingId.Gifts.photoDisplay,
        titleResId = R.string.product_family_photoDisplay,
        descriptionShortResId = R.string.product_family_photoDisplay_description,
        imageResId = R.drawable.product_family_gifts_photodisplay_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_gifts_photodisplay_detail2, R.drawable.product_family_gifts_photodisplay_detail3),
        isRoomBasedProduct = false,
        bulletPointsResIds = listOf(
            R.string.product_family_photoDisplay_bulletPoint_1,
            R.string.product_family_photoDisplay_bulletPoint_2,
            R.string.product_family_photoDisplay_bulletPoint_3
        ),
        products = GiftsConfiguration.photoDisplays.sortedBy(ProductShirtSize.S)
    )

    /**
     * Returns a new list on each call in the order mug, siggBottle, photoDisplay, stickers, which
     * differs from the declaration order above, so reordering the properties does not change what
     * callers see.
     */
    fun getProducts(): List<ProductFamily> = listOf(mug, siggBottle, photoDisplay, stickers)
}
