package com.obvibex.photoservice.providers.definitions.cards

import com.obvibex.photoservice.providers.definitions.CardPageDefinition

/**
 * Provides card page definitions for different product IDs.
 * Contains configurations for:
 * - Postcard Set of 10
 * - Direct Postcard
 * - Direct Postcard Panorama
 * - Greeting Cards Set of 10
 * - Maxicard
 */
object CardPageDefinitions {

    /**
     * postcardSetOf10 and directPostcard share every value except productId. At 300 dpi, 1821 x
     * 1306 px is about 6.07 x 4.35 inches.
     */
    private val postcardSetOf10 = CardPageDefinition(
        productId = 13144851L,
        pageWidth = 1821,           // Page width in pixels
        pageHeight = 1306,          // Page height in pixels
        pageDpi = 300,                  // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 25,       // Width of the crop area
        cutInsetVertical = 21       // Height of the crop area
    )

    private val directPostcard = CardPageDefinition(
        productId = 13144852L,
        pageWidth = 1821,           // Page width in pixels
        pageHeight = 1306,          // Page height in pixels
        pageDpi = 300,                  // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 25,       // Width of the crop area
        cutInsetVertical = 21       // Height of the crop area
    )

    /**
     * This panorama and greetingCardSetOf10 share the same 2433 x 1229 size and crop values, so
     * only productId tells them apart.
     */
    private val directPostcardPanorama = CardPageDefinition(
        productId = 13144854L,
        pageWidth = 2433,           // Page width in pixels
        pageHeight = 1229,          // Page height in pixels
        pageDpi = 300,                  // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 35,       // Width of the crop area
        cutInsetVertical = 24       // Height of the crop area
    )

    private val greetingCardSetOf10 = CardPageDefinition(
        productId = 13144821L,
        pageWidth = 2433,           // Page width in pixels
        pageHeight = 1229,          // Page height in pixels
        pageDpi = 300,                  // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 35,       // Width of the crop area
        cutInsetVertical = 24       // Height of the crop area
    )

    private val maxicard = CardPageDefinition(
        productId = 13144830L,
        pageWidth = 3579,           // Page width in pixels
        pageHeight = 2551,          // Page height in pixels
        pageDpi = 300,                  // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 36,       // Width of the crop area
        cutInsetVertical = 35       // Height of the crop area
    )

    /**
     * List of all card page definitions
     */
    private val allConfigs = listOf(
        directPostcard,
        directPostcardPanorama,
        greetingCardSetOf10,
        maxicard,
        postcardSetOf10
    )

    /**
     * Built once on first use from the fixed allConfigs list, so the cached IDs cannot drift from
     * it.
     */
    private val allProductIds by lazy {
        allConfigs.map { it.productId }
    }

    /**
     * Get page definition for a specific product ID.
     * @param productId The product ID to look up
     * @return The CardPageDefinition for the product, or null if not found
     */
    fun getPageDefinition(productId: Long): CardPageDefinition? {
        // Scans the list in order and returns null for an unknown ID. If two entries shared an ID,
        // the one listed first in allConfigs would win.
        return allConfigs.find { it.productId == productId }
    }

    /**
     * Gives the same answer as getPageDefinition(productId) != null.
     */
    fun hasPageDefinition(productId: Long): Boolean {
        return allProductIds.contains(productId)
    }
}
