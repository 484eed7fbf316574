/*
 * Assembles the six product categories, each pairing a CategoryId key with string, drawable and
 * color resources, a deep-link string, families from ProductFamilies and a tracking id. All the
 * work happens once in the constructor. Each category takes the result of its matching
 * ProductFamilies getter, and allCategories then collects the six in display order.
 */
package com.obvibex.photoservice.data.products.catalog

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.catalog.families.ProductFamilies
import com.obvibex.photoservice.data.products.tracking.ProductCategoryTrackingId

class ProductCategories(productFamilies: ProductFamilies) {

    /**
     * Each category is also exposed on its own, so callers can reach one without searching
     * allCategories.
     */
    val books: ProductCategory
    val calendars: ProductCategory
    val photos: ProductCategory
    val cards: ProductCategory
    val gifts: ProductCategory
    val wallDecorations: ProductCategory
    /**
     * Ordered books, calendars, photos, wall decorations, cards, gifts; this differs from the
     * property order above.
     */
    val allCategories: List<ProductCategory>

    /**
     * Vals without initializers must each be assigned exactly once here, before any read, and
     * Kotlin checks this at compile time.
     */
    init {
        books = ProductCategory(
            id = CategoryId.books,
            titleResId = R.string.IfoProductCategoryTypeBooks,
            imageResId = R.drawable.product_category_books,
            colorResId = R.color.product_category_books,
            deepLink = ProductCategoryDeepLink.books,
            productFamilies = productFamilies.getBooks(),
            tracking = ProductCategoryTrackingId.books,
        )

        calendars = ProductCategory(
            id = CategoryId.calendars,
            titleResId = R.string.IfoProductCategoryTypePhotoCalendars,
            imageResId = R.drawable.product_category_calendars,
            colorResId = R.color.product_category_calendars,
            deepLink = ProductCategoryDeepLink.calendars,
            productFamilies = productFamilies.getCalendars(),
            tracking = ProductCategoryTrackingId.calendars,
        )

        photos = ProductCategory(
            id = CategoryId.photos,
            titleResId = R.string.IfoProductCategoryTypePhotos,
            imageResId = R.drawable.product_category_photos,
            colorResId = R.color.product_category_photos,
            deepLink = ProductCategoryDeepLink.photos,
            productFamilies = productFamilies.getPhotos(),
            tracking = ProductCategoryTrackingId.photos,
        )

        // The deep link for cards is "greetingcards", not the "cards" key, so the id and the link
        // string of this category differ.
        cards = ProductCategory(
            id = CategoryId.cards,
            titleResId = R.string.IfoProductCategoryTypePhotoGreetingCards,
            imageResId = R.drawable.product_category_cards,
            colorResId = R.color.product_category_cards,
            deepLink = ProductCategoryDeepLink.cards,
            productFamilies = productFamilies.getCards(),
            tracking = ProductCategoryTrackingId.cards,
        )

        gifts = ProductCategory(
            id = CategoryId.gifts,
            titleResId = R.string.IfoProductCategoryTypePhotoGifts,
            imageResId = R.drawable.product_category_gifts,
            colorResId = R.color.product_category_gifts,
            deepLink = ProductCategoryDeepLink.gifts,
            productFamilies = productFamilies.getGifts(),
            tracking = ProductCategoryTrackingId.gifts,
        )

        // The color resource name has wall_decorations with an underscore, while the drawable has
        // walldecorations; both must exist under those exact names.
        wallDecorations = ProductCategory(
            id = CategoryId.wallDecorations,
            titleResId = R.string.IfoProductCategoryTypeWallDecorations,
            imageResId = R.drawable.product_category_walldecorations,
            colorResId = R.color.product_category_wall_decorations,
            deepLink = ProductCategoryDeepLink.wallDecorations,
            productFamilies = productFamilies.getWallDecorations(),
            tracking = ProductCategoryTrackingId.wallDecorations,
        )

        // This is built last because it reads all six properties assigned above; moving it earlier
        // fails to compile.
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
