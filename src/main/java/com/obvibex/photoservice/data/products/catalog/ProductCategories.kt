package com.obvibex.photoservice.data.products.catalog

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.catalog.families.ProductFamilies
import com.obvibex.photoservice.data.products.tracking.ProductCategoryTrackingId

/**
 * Builds one ProductCategory per CategoryId, wiring together its title, icon, colour, deep link,
 * families and tracking id.
 */
class ProductCategories(productFamilies: ProductFamilies) {

    val books: ProductCategory
    val calendars: ProductCategory
    val photos: ProductCategory
    val cards: ProductCategory
    val gifts: ProductCategory
    val wallDecorations: ProductCategory
    val allCategories: List<ProductCategory>

    /**
     * Each val is assigned exactly once here. allCategories must be assigned last because it reads
     * the six categories above it.
     */
    init {
        books = ProductCategory(
            id = CategoryId.books,
            titleResId = R.string.IfoProductCategoryTypeBooks,
            iconResId = R.drawable.product_category_books,
            iconColorResId = R.color.product_category_books,
            iosCategoryType = ProductCategoryDeepLink.books,
            families = productFamilies.books,
            trackInfo = ProductCategoryTrackingId.books,
        )

        calendars = ProductCategory(
            id = CategoryId.calendars,
            titleResId = R.string.IfoProductCategoryTypePhotoCalendars,
            iconResId = R.drawable.product_category_calendars,
            iconColorResId = R.color.product_category_calendars,
            iosCategoryType = ProductCategoryDeepLink.calendars,
            families = productFamilies.calendars,
            trackInfo = ProductCategoryTrackingId.calendars,
        )

        photos = ProductCategory(
            id = CategoryId.photos,
            titleResId = R.string.IfoProductCategoryTypePhotos,
            iconResId = R.drawable.product_category_photos,
            iconColorResId = R.color.product_category_photos,
            iosCategoryType = ProductCategoryDeepLink.photos,
            families = productFamilies.photos,
            trackInfo = ProductCategoryTrackingId.photos,
        )

        // The deep link for cards is "greetingcards", which differs from its id "cards".
        cards = ProductCategory(
            id = CategoryId.cards,
            titleResId = R.string.IfoProductCategoryTypePhotoGreetingCards,
            iconResId = R.drawable.product_category_cards,
            iconColorResId = R.color.product_category_cards,
            iosCategoryType = ProductCategoryDeepLink.cards,
            families = productFamilies.cards,
            trackInfo = ProductCategoryTrackingId.cards,
        )

        gifts = ProductCategory(
            id = CategoryId.gifts,
            titleResId = R.string.IfoProductCategoryTypePhotoGifts,
            iconResId = R.drawable.product_category_gifts,
            iconColorResId = R.color.product_category_gifts,
            iosCategoryType = ProductCategoryDeepLink.gifts,
            families = productFamilies.gifts,
            trackInfo = ProductCategoryTrackingId.gifts,
        )

        // The colour resource uses "wall_decorations" while the drawable uses "walldecorations".
        // Both names must stay as they are.
        wallDecorations = ProductCategory(
            id = CategoryId.wallDecorations,
            titleResId = R.string.IfoProductCategoryTypeWallDecorations,
            iconResId = R.drawable.product_category_walldecorations,
            iconColorResId = R.color.product_category_wall_decorations,
            iosCategoryType = ProductCategoryDeepLink.wallDecorations,
            families = productFamilies.wallDecorations,
            trackInfo = ProductCategoryTrackingId.wallDecorations,
        )

        // Display order puts wallDecorations before cards and gifts, unlike the assignment order
        // above.
        allCategories = listOf(
            books,
            calendars,
            photos,
            wallDecorations,
            cards,
            gifts,
        )
    }
}
