/*
 * Catalogue of the finishes offered in upselling, each tying a product family id and finish to an
 * image, a promo text and whether it applies to the cover. The companion get finds an entry by all
 * three keys and throws when none matches.
 */
package com.obvibex.photoservice.upselling.business

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservices.roomforproducts.R

/**
 * isCover defaults to false, so only entries that set it explicitly describe cover finishes.
 */
enum class UpsellingFinishInfo(
    val productFamilyId: String,
    val productFinish: ProductFinish,
    @DrawableRes val drawableResId: Int,
    @StringRes val descriptionResId: Int,
    val isCover: Boolean = false
) {
    /**
     * Deluxe books list page finishes only, so get("deluxeBook", any finish, true) throws.
     */
    BOOK_DELUXE_GLOSSY(
        productFamilyId = "deluxeBook",
        productFinish = ProductFinish.GLOSSY,
        drawableResId = R.drawable.upselling_deluxe_pages_glossy,
        descriptionResId = R.string.upselling_productFinish_promoText_deluxeBook_glossy
    ),
    /**
     * Its promo text is the generic high-gloss one shared with the calendar entries, while the
     * deluxe glossy entry has its own text.
     */
    BOOK_DELUXE_HIGH_GLOSS(
        productFamilyId = "deluxeBook",
        productFinish = ProductFinish.HIGH_GLOSS,
        drawableResId = R.drawable.upselling_deluxe_pages_high_gloss,
        descriptionResId = R.string.upselling_productFinish_promoText_highGloss
    ),
    /**
     * premiumBook is the only family with both cover and inner entries; MATT and GLOSSY each
     * appear twice and are told apart only by isCover.
     */
    BOOK_PREMIUM_COVER_MATT(
        productFamilyId = "premiumBook",
        productFinish = ProductFinish.MATT,
        drawableResId = R.drawable.upselling_premium_cover_matt,
        descriptionResId = R.string.upselling_productFinish_promoText_premiumBook_cover_matt,
        isCover = true
    ),
    BOOK_PREMIUM_COVER_GLOSSY(
        productFamilyId = "premiumBook",
        productFinish = ProductFinish.GLOSSY,
        drawableResId = R.drawable.upselling_premium_cover_glossy,
        descriptionResId = R.string.upselling_productFinish_promoText_premiumBook_cover_glossy,
        isCover = true
    ),
    BOOK_PREMIUM_INNER_MATT(
        productFamilyId = "premiumBook",
        productFinish = ProductFinish.MATT,
        drawableResId = R.drawable.upselling_premium_pages_matt,
        descriptionResId = R.string.upselling_productFinish_promoText_matt,
    ),
    BOOK_PREMIUM_INNER_GLOSSY(
        productFamilyId = "premiumBook",
        productFinish = ProductFinish.GLOSSY,
        drawableResId = R.drawable.upselling_premium_pages_glossy,
        descriptionResId = R.string.upselling_productFinish_promoText_glossy,
    ),
    /**
     * All calendar families reuse the same drawables and promo texts; only productFamilyId
     * differs, so lookups need the exact family string, such as "wallCalendar.panorama".
     */
    CALENDAR_DESK_SILK_MATT(
        productFamilyId = "deskCalendar",
        productFinish = ProductFinish.SILK_MATT,
        drawableResId = R.drawable.upselling_calendars_pages_silk_matt,
        descriptionResId = R.string.upselling_productFinish_promoText_silkMatt,
    ),
    CALENDAR_DESK_HIGH_GLOSS(
        productFamilyId = "deskCalendar",
        productFinish = ProductFinish.HIGH_GLOSS,
        drawableResId = R.drawable.upselling_calendars_pages_high_gloss,
        descriptionResId = R.string.upselling_productFinish_promoText_highGloss,
    ),
    CALENDAR_WALL_SILK_MATT(
        productFamilyId = "wallCalendar",
        productFinish = ProductFinish.SILK_MATT,
        drawableResId = R.drawable.upselling_calendars_pages_silk_matt,
        descriptionResId = R.string.upselling_productFinish_promoText_silkMatt,
    ),
    CALENDAR_WALL_HIGH_GLOSS(
        productFamilyId = "wallCalendar",
        productFinish = ProductFinish.HIGH_GLOSS,
        drawableResId = R.drawable.upselling_calendars_pages_high_gloss,
        descriptionResId = R.string.upselling_productFinish_promoText_highGloss,
    ),
    CALENDAR_WALL_PANORAMA_SILK_MATT(
        productFamilyId = "wallCalendar.panorama",
        productFinish = ProductFinish.SILK_MATT,
        drawableResId = R.drawable.upselling_calendars_pages_silk_matt,
        descriptionResId = R.string.upselling_productFinish_promoText_silkMatt,
    ),
    CALENDAR_WALL_PANORAMA_HIGH_GLOSS(
        productFamilyId = "wallCalendar.panorama",
        productFinish = ProductFinish.HIGH_GLOSS,
        drawableResId = R.drawable.upselling_calendars_pages_high_gloss,
        descriptionResId = R.string.upselling_productFinish_promoText_highGloss,
    );

    companion object {
        /**
         * Scans values() in declaration order; no two entries share a family, finish and isCover
         * triple, so the first match is the only one. Example: get("premiumBook", GLOSSY, true)
         * returns BOOK_PREMIUM_COVER_GLOSSY, while get("premiumBook", HIGH_GLOSS, false) throws
         * IllegalArgumentException whose message names only the family id.
         */
        fun get(
            productFamilyId: String,
            finish: ProductFinish,
            isCover: Boolean,
        ): UpsellingFinishInfo = values().firstOrNull { it.productFamilyId == productFamilyId && it.productFinish == finish && it.isCover == isCover }
            ?: throw IllegalArgumentException("No finish found '$productFamilyId'")
    }
}
