/*
 * Defines the three card product families as fixed catalog data in a singleton, built together
 * when the object is first accessed and handed out through getProducts. Each ProductFamily pairs
 * string and drawable resource ids for its title, short description, main image, previews and
 * bullet points with a product list taken from CardsConfiguration and passed through sortedBy with
 * a ProductShirtSize. ProductFamilies.getCards forwards straight to getProducts, so every
 * ProductFamilies instance shares these same family objects.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.CardsConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId

object CardsFamily {
    /**
     * The only card family marked room based, and the only one in this file given
     * customShippingInfoResId; the other two leave that argument to ProductFamily's default.
     */
    private val directPostcards = ProductFamily(
        id = "directPostcards",
        tracking = ProductFamilyTrackingId.Cards.directPostcards,
        titleResId = R.string.product_family_directPostcard,
        descriptionShortResId = R.string.product_family_directPostcard_description,
        imageResId = R.drawable.product_family_cards_directpostcard_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_cards_directpostcard_detail2, R.drawable.product_family_cards_directpostcard_detail3),
        isRoomBasedProduct = true,
        bulletPointsResIds = listOf(
            R.string.product_family_directPostcard_bulletPoint_1,
            R.string.product_family_directPostcard_bulletPoint_2,
            R.string.product_family_directPostcard_bulletPoint_3
        ),
        customShippingInfoResId = R.string.directpostcard_shipping_info,
        products = CardsConfiguration.directPostcards.sortedBy(ProductShirtSize.S)
    )
    /**
     * Passes ProductShirtSize.M to sortedBy, while both postcard families pass S, and lists four
     * bullet points, the most in this file.
     */
    private val greetingCards = ProductFamily(
        id = "greetingCards",
        tracking = ProductFamilyTrackingId.Cards.greetingCards,
        titleResId = R.string.product_family_greetingCard,
        descriptionShortResId = R.string.product_family_greetingCard_description,
        imageResId = R.drawable.product_family_cards_greetingcard_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_cards_greetingcard_detail2, R.drawable.product_family_cards_greetingcard_detail3),
        isRoomBasedProduct = false,
        bulletPointsResIds = listOf(
            R.string.product_family_greetingCard_bulletPoint_1,
            R.string.product_family_greetingCard_bulletPoint_2,
            R.string.product_family_greetingCard_bulletPoint_3,
            R.string.product_family_greetingCard_bulletPoint_4
        ),
        products = CardsConfiguration.greetingCards.sortedBy(ProductShirtSize.M)
    )
    /**
     * The id is the all-lowercase literal "postcards", not the property name postCards, so any
     * lookup by id has to use the literal.
     */
    private val postCards = ProductFamily(
        id = "postcards",
        tracking = ProductFamilyTrackingId.Cards.postcards,
        titleResId = R.string.product_family_postcard,
        descriptionShortResId = R.string.product_family_postcard_description,
        imageResId = R.drawable.product_family_cards_postcard_detail1,
        previewImagesResIds = listOf(R.drawable.product_family_cards_postcard_detail2, R.drawable.product_family_cards_postcard_detail3),
        isRoomBasedProduct = false,
        bulletPointsResIds = listOf(
            R.string.product_family_postcard_bulletPoint_1,
            R.string.product_family_postcard_bulletPoint_3
        ),
        products = CardsConfiguration.postcards.sortedBy(ProductShirtSize.S)
    )

    /**
     * Builds a new list on every call, but it always holds the same three family instances, in the
     * order direct postcards, greeting cards, postcards.
     */
    fun getProducts(): List<ProductFamily> = listOf(directPostcards, greetingCards, postCards)
}
