package com.obvibex.photoservice.providers.definitions.photos

import com.obvibex.photoservice.providers.definitions.PhotoPageDefinition

/**
 * Provides photo page definitions for different product IDs.
 * Contains configurations for different types of photo products such as
 * square prints and retro prints.
 */
object PhotoPageDefinitions {


    /**
     * All three photo products carry identical values, and only productId differs. The width
     * exceeds the height by 24 px, which is twice the cutInsetHorizontal of 12. cutInsetVertical
     * is set to 0.
     */
    private val squarePrintWithoutBorders = PhotoPageDefinition(
        productId = 12274485L,
        pageWidth = 1224,    // Page width in pixels
        pageHeight = 1200,   // Page height in pixels
        pageDpi = 300,           // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 12,
        cutInsetVertical = 0
    )

    private val squarePrintWithBorders = PhotoPageDefinition(
        productId = 12274480L,
        pageWidth = 1224,    // Page width in pixels
        pageHeight = 1200,   // Page height in pixels
        pageDpi = 300,           // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 12,
        cutInsetVertical = 0
    )

    private val retroPrint = PhotoPageDefinition(
        productId = 12274490L,
        pageWidth = 1224,    // Page width in pixels
        pageHeight = 1200,   // Page height in pixels
        pageDpi = 300,           // Dots per inch
        minimumImageDpi = 150,
        cutInsetHorizontal = 12,
        cutInsetVertical = 0
    )

    /**
     * List of all photo page definitions
     */
    private val allConfigs = listOf(
        squarePrintWithoutBorders,
        squarePrintWithBorders,
        retroPrint
    )

    /**
     * Computed once on the first hasPageDefinition call. allConfigs is a fixed list, so the cached
     * IDs stay in step with it.
     */
    private val allProductIds by lazy {
        allConfigs.map { it.productId }
    }

    /**
     * Get page definition for a specific product ID.
     * @param productId The product ID to look up
     * @return The PhotoPageDefinition for the product, or null if not found
     */
    fun getPageDefinition(productId: Long): PhotoPageDefinition? {
        // Null when the ID is none of the three products above.
        return allConfigs.find { it.productId == productId }
    }

    fun hasPageDefinition(productId: Long): Boolean {
        return allProductIds.contains(productId)
    }

}
