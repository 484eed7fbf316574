package com.obvibex.photoservice.providers.definitions.gifts

import com.obvibex.photoservice.providers.definitions.GiftPageDefinition

/**
 * Provides gift page definitions for different product IDs.
 * Contains configurations for different types of gifts such as mugs,
 * bottles, stickers and photo displays.
 */
object GiftPageDefinitions {


    /**
     * This is the only gift at 240 dpi, so its 2326 px span about 9.69 inches rather than 7.75
     * inches at 300 dpi.
     */
    private val photoMug = GiftPageDefinition(
        productId = 14125501L,
        pageWidth = 2326,
        pageHeight = 964,
        pageDpi = 240,
        minimumImageDpi = 150
    )

    /**
     * Like photoMug, this passes no crop values, so the GiftPageDefinition constructor defaults
     * apply.
     */
    private val siggBottle = GiftPageDefinition(
        productId = 14135010L,
        pageWidth = 1902,
        pageHeight = 898,
        pageDpi = 300,
        minimumImageDpi = 150
    )

    /**
     * Both stickers use a minimumImageDpi of 100 instead of 150.
     */
    private val stickerA5Rectangular = GiftPageDefinition(
        productId = 14135700L,
        pageWidth = 402,
        pageHeight = 520,
        pageDpi = 300,
        minimumImageDpi = 100,

        cutInsetHorizontal = 24,
        cutInsetVertical = 24
    )

    private val stickerA5Round = GiftPageDefinition(
        productId = 14135705L,
        pageWidth = 520,
        pageHeight = 520,
        pageDpi = 300,
        minimumImageDpi = 100,

        cutInsetHorizontal = 24,
        cutInsetVertical = 24
    )

    /**
     * Named arguments make the height-before-width order harmless: this page is 2173 px wide by
     * 1571 px high.
     */
    private val photoDisplay18x13 = GiftPageDefinition(
        productId = 14174201L,
        pageHeight = 1571,
        pageWidth = 2173,
        pageDpi = 300,
        minimumImageDpi = 150,

        cutInsetHorizontal = 35,
        cutInsetVertical = 35
    )

    private val photoDisplay29x13 = GiftPageDefinition(
        productId = 14174203L,
        pageHeight = 1559,
        pageWidth = 3484,
        pageDpi = 300,
        minimumImageDpi = 150,

        cutInsetHorizontal = 30,
        cutInsetVertical = 30
    )

    /**
     * List of all gift page definitions
     */
    private val allConfigs = listOf(
        photoMug,
        siggBottle,
        stickerA5Rectangular,
        stickerA5Round,
        photoDisplay18x13,
        photoDisplay29x13
    )

    private val allProductIds by lazy {
        allConfigs.map { it.productId }
    }

    /**
     * Get page definition for a specific product ID.
     * @param productId The product ID to look up
     * @return The GiftPageDefinition for the product, or null if not found
     */
    fun getPageDefinition(productId: Long): GiftPageDefinition? {
        // Returns null for an unknown ID, and the first match in allConfigs wins.
        return allConfigs.find { it.productId == productId }
    }

    fun hasPageDefinition(productId: Long): Boolean {
        return allProductIds.contains(productId)
    }
}
