/*
 * Collects every product category behind one set of getters. Books, photos and wall decoration
 * families are built per instance from devPreferences or businessUnit, while calendars, cards and
 * gifts are read without creating an instance and so are shared by all ProductFamilies objects.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.preferences.DevPreferences

class ProductFamilies(
    val devPreferences: DevPreferences,
    businessUnit: BusinessUnitType
) {
    private val booksFamily = BooksFamily(devPreferences)
    private val photosFamily = PhotosFamily(devPreferences)
    /**
     * businessUnit is used only here and is not stored as a property.
     */
    private val wallDecoFamily = WallDecorationFamily(businessUnit)

    fun getBooks(): List<ProductFamily> = booksFamily.products
    fun getCalendars(): List<ProductFamily> = CalendarFamily.products
    fun getCards(): List<ProductFamily> = CardsFamily.getProducts()
    fun getGifts(): List<ProductFamily> = GiftsFamily.getProducts()
    fun getPhotos(): List<ProductFamily> = photosFamily.getProducts()
    fun getWallDecorations(): List<ProductFamily> = wallDecoFamily.products
}
