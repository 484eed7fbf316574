/*
 * Defines the three photo print families. Unlike the card and gift singletons, this is a class
 * that must be constructed with DevPreferences, because the room-based flag of the digital prints
 * family is read from a feature preference. All three properties are built in the constructor, so
 * that flag is read once per instance and a later change to the preference does not reach an
 * existing instance. ProductFamilies creates one instance and forwards getPhotos to getProducts.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.PhotosConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId
import com.obvibex.photoservice.preferences.DevPreferences

/**
 * devPreferences is a plain constructor parameter, not a property, so it is only available to the
 * initializers below and is not kept after construction.
 */
class PhotosFamily(devPreferences: DevPreferences) {
    /**
     * isRoomBasedProduct is the only value here taken from devPreferences. The other two families
     * are always room based.
     */
    private val digitalPrints = ProductFamily(
        id = "digitalPrints",
        tracking = ProductFamilyTrackingId.Photos.digitalPrints,
        titleResId = R.string.product_family_photoPrint,
        descriptionShortResId = R.string.product_family_photoPrint_description,
        imageResId = R.drawable.product_family_photos_photoprint_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_photos_photoprint_detail2),
        isRoomBasedProduct = devPreferences.features.newDigitalPrints,
        bulletPointsResIds = listOf(
            R.string.product_family_photoPrint_bulletPoint_1,
            R.string.product_family_photoPrint_bulletPoint_2
        ),
        products = PhotosConfiguration.digitalPhotos.sortedBy(ProductShirtSize.M)
    )
    /**
     * Sorted with ProductShirtSize.M like the other two photo families; it and retroPrints both
     * carry four bullet points and two preview images, while digitalPrints has two and one.
     */
    private val squarePrints = ProductFamily(
        id = "squarePrints",
        tracking = ProductFamilyTrackingId.Photos.squarePrints,
        titleResId = R.string.product_family_squarePrint,
        descriptionShortResId = R.string.product_family_squarePrint_description,
        imageResId = R.drawable.product_family_photos_squareprint_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_photos_squareprint_detail2, R.drawable.product_family_photos_squareprint_detail3),
        isRoomBasedProduct = true,
        bulletPointsResIds = listOf(
            R.string.product_family_squarePrint_bulletPoint_1,
            R.string.product_family_squarePrint_bulletPoint_2,
            R.string.product_family_squarePrint_bulletPoint_3,
            R.string.product_family_squarePrint_bulletPoint_4
        ),
        products = PhotosConfiguration.squarePrints.sortedBy(ProductShirtSize.M)
    )
    private val retroPrints = ProductFamily(
        id = "retroPrints",
        tracking = ProductFamilyTrackingId.Photos.retroPrints,
        titleResId = R.string.product_family_retroPrint,
        descriptionShortResId = R.string.product_family_retroPrint_description,
        imageResId = R.drawable.product_family_photos_retroprint_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_photos_retroprint_detail2, R.drawable.product_family_photos_retroprint_detail3),
        isRoomBasedProduct = true,
        bulletPointsResIds = listOf(
            R.string.product_family_retroPrint_bulletPoint_1,
            R.string.product_family_retroPrint_bulletPoint_2,
            R.string.product_family_retroPrint_bulletPoint_3,
            R.string.product_family_retroPrint_bulletPoint_4
        ),
        products = PhotosConfiguration.retroPrints.sortedBy(ProductShirtSize.M)
    )

    /**
     * Returns a new list on each call holding the same three instances, digital prints first.
     */
    fun getProducts(): List<ProductFamily> = listOf(digitalPrints, squarePrints, retroPrints)
}
