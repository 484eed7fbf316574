/*
 * Builds the five book product families once per BooksFamily instance and exposes them through
 * products in a fixed order. Each family joins text and image resource ids with one
 * configuration's product list, sorted by the sortedBy extension with M as the default size. Two
 * configurations are created here as new instances, while three are read from shared objects. So
 * the premium and deluxe lists come from fresh configuration objects for each BooksFamily.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.books.BookletBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.DeluxeBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.PremiumBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.SoftBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.SpiralBookConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId
import com.obvibex.photoservice.preferences.DevPreferences

/**
 * The families are plain fields built in declaration order when an instance is created. Each
 * BooksFamily therefore holds its own copies, and products hands back those same objects on every
 * call.
 */
class BooksFamily(val devPreferences: DevPreferences) {

    /**
     * The unnamed true argument binds by position: it sits seventh, after previewImagesResIds.
     * Kotlin accepts it among named arguments only while it stays in that slot, so reordering the
     * named arguments before it breaks the call.
     */
    private val premium = ProductFamily(
        id = "premiumBook",
        tracking = ProductFamilyTrackingId.Books.premium,
        titleResId = R.string.product_family_premiumBook,
        descriptionShortResId = R.string.product_family_premiumBook_description,
        imageResId = R.drawable.product_family_books_premiumbook_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_books_premiumbook_detail2,
            R.drawable.product_family_books_premiumbook_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_premiumBook_bulletPoint_1,
            R.string.product_family_premiumBook_bulletPoint_2,
        ),
        products = PremiumBookConfiguration().products.sortedBy(defaultSize = ProductShirtSize.M),
    )

    /**
     * Same shape as premium, with deluxe resources. It is also built from a new
     * DeluxeBookConfiguration instance rather than from a shared object.
     */
    private val deluxe = ProductFamily(
        id = "deluxeBook",
        tracking = ProductFamilyTrackingId.Books.deluxe,
        titleResId = R.string.product_family_deluxeBook,
        descriptionShortResId = R.string.product_family_deluxeBook_description,
        imageResId = R.drawable.product_family_books_deluxebook_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_books_deluxebook_detail2,
            R.drawable.product_family_books_deluxebook_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_deluxeBook_bulletPoint_1,
            R.string.product_family_deluxeBook_bulletPoint_2,
        ),
        products = DeluxeBookConfiguration().products.sortedBy(defaultSize = ProductShirtSize.M),
    )

    /**
     * SoftBookConfiguration is referenced without parentheses, so its products come from a single
     * shared object rather than from a per-family instance.
     */
    private val soft = ProductFamily(
        id = "softBook",
        tracking = ProductFamilyTrackingId.Books.soft,
        titleResId = R.string.product_family_softBook,
        descriptionShortResId = R.string.product_family_softBook_description,
        imageResId = R.drawable.product_family_books_softbook_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_books_softbook_detail2,
            R.drawable.product_family_books_softbook_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_softBook_bulletPoint_1,
            R.string.product_family_softBook_bulletPoint_2,
        ),
        products = SoftBookConfiguration.products.sortedBy(defaultSize = ProductShirtSize.M),
    )
    /**
     * Spiral follows the soft setup: a shared configuration object, two preview images, two bullet
     * points, and M as the default size passed to sortedBy.
     */
    private val spiral = ProductFamily(
        id = "spiralBook",
        tracking = ProductFamilyTrackingId.Books.spiral,
        titleResId = R.string.product_family_spiralBook,
        descriptionShortResId = R.string.product_family_spiralBook_description,
        imageResId = R.drawable.product_family_books_spiralbook_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_books_spiralbook_detail2,
            R.drawable.product_family_books_spiralbook_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_spiralBook_bulletPoint_1,
            R.string.product_family_spiralBook_bulletPoint_2,
        ),
        products = SpiralBookConfiguration.products.sortedBy(defaultSize = ProductShirtSize.M),
    )

    /**
     * Booklet differs from the other families: it has one preview image and five bullet points.
     * Its description and fifth bullet point use resource ids with an _android suffix.
     */
    private val booklet = ProductFamily(
        id = "booklet",
        tracking = ProductFamilyTrackingId.Books.booklet,
        titleResId = R.string.product_family_booklet,
        descriptionShortResId = R.string.product_family_booklet_description_android,
        imageResId = R.drawable.product_family_books_booklet_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_books_booklet_detail2,
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_booklet_bulletPoint_1,
            R.string.product_family_booklet_bulletPoint_2,
            R.string.product_family_booklet_bulletPoint_3,
            R.string.product_family_booklet_bulletPoint_4,
            R.string.product_family_booklet_bulletPoint_5_android,
        ),
        products = BookletBookConfiguration.products.sortedBy(defaultSize = ProductShirtSize.M),
    )


    /**
     * A getter, not a stored list, so each read builds a new List from the same five family
     * objects. The order deluxe, premium, booklet, soft, spiral is set here and differs from the
     * order of the fields above.
     */
    val products: List<ProductFamily>
        get() = listOf(
            deluxe,
            premium,
            booklet,
            soft,
            spiral
        )
}
