package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

/**
 * Provides acrylic glass plate page definitions for different product IDs.
 * Contains configurations for both standard and multipart acrylic glass plates.
 */
object AcrylicGlassPlatePageDefinitions {

    /**
     * Standard acrylic glass plate configurations
     */
    object Standard {
        /**
         * Each 10 in the size name adds about 1181 px on that side. For example, 3614 - 2433 =
         * 1181 from 20 to 30, and 7157 - 4795 = 2362 from 40 to 60. At 300 dpi, 2433 px is about
         * 8.11 inches.
         */
        private val acrylicGlassPlate20x30 = WallDecorationPageDefinition(
            productId = 14142208L,
            pageWidth = 2433,
            pageHeight = 3614,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val acrylicGlassPlate20x60 = WallDecorationPageDefinition(
            productId = 14142214L,
            pageWidth = 2433,
            pageHeight = 7157,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val acrylicGlassPlate30x30 = WallDecorationPageDefinition(
            productId = 14142213L,
            pageWidth = 3614,
            pageHeight = 3614,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val acrylicGlassPlate30x40 = WallDecorationPageDefinition(
            productId = 14142209L,
            pageWidth = 3614,
            pageHeight = 4795,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        /**
         * This plate, 40x100, and every plate whose shorter side is 60 or more use a minimumImageDpi of
         * 60. All the others use 100.
         */
        private val acrylicGlassPlate30x90 = WallDecorationPageDefinition(
            productId = 14142215L,
            pageWidth = 3614,
            pageHeight = 10701,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val acrylicGlassPlate40x40 = WallDecorationPageDefinition(
            productId = 14142203L,
            pageWidth = 4795,
            pageHeight = 4795,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val acrylicGlassPlate40x60 = WallDecorationPageDefinition(
            productId = 14142204L,
            pageWidth = 4795,
            pageHeight = 7157,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val acrylicGlassPlate40x100 = WallDecorationPageDefinition(
            productId = 14142205L,
            pageWidth = 4795,
            pageHeight = 11882,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val acrylicGlassPlate60x60 = WallDecorationPageDefinition(
            productId = 14142216L,
            pageWidth = 7157,
            pageHeight = 7157,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val acrylicGlassPlate60x80 = WallDecorationPageDefinition(
            productId = 14142206L,
            pageWidth = 7157,
            pageHeight = 9520,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val acrylicGlassPlate60x90 = WallDecorationPageDefinition(
            productId = 14142217L,
            pageWidth = 7157,
            pageHeight = 10701,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val acrylicGlassPlate80x80 = WallDecorationPageDefinition(
            productId = 14142218L,
            pageWidth = 9520,
            pageHeight = 9520,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        /**
         * Declared after 80x80 but listed before it in allConfigs. The order only matters if two
         * entries shared a productId.
         */
        private val acrylicGlassPlate75x100 = WallDecorationPageDefinition(
            productId = 14142207L,
            pageWidth = 8929,
            pageHeight = 11882,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        /**
         * List of all standard acrylic glass plate page definitions
         */
        val allConfigs = listOf(
            acrylicGlassPlate20x30,
            acrylicGlassPlate20x60,
            acrylicGlassPlate30x30,
            acrylicGlassPlate30x40,
            acrylicGlassPlate30x90,
            acrylicGlassPlate40x40,
            acrylicGlassPlate40x60,
            acrylicGlassPlate40x100,
            acrylicGlassPlate60x60,
            acrylicGlassPlate60x80,
            acrylicGlassPlate60x90,
            acrylicGlassPlate75x100,
            acrylicGlassPlate80x80
        )
    }

    /**
     * Multipart acrylic glass plate configurations
     */
    object Multipart {
        /**
         * This is the only MULTIPART definition and the only one that sets multipartGap. The
         * standard plates rely on the constructor defaults for both.
         */
        private val acrylicGlassPlateMultipart3x40x60 = WallDecorationPageDefinition(
            productId = 14142212L,
            pageWidth = 14865,
            pageHeight = 7157,
            cutInsets = acrylicGlassPlateCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            type = PageDefinitionType.MULTIPART,
            gapWidth = 310
        )

        /**
         * List of all multipart acrylic glass plate page definitions
         */
        val allConfigs = listOf(
            acrylicGlassPlateMultipart3x40x60
        )
    }

    /**
     * List of all acrylic glass plate page definitions (standard and multipart)
     */
    private val allConfigs by lazy {
        // Joins the two lists lazily, standard first, so Standard and Multipart are only touched
        // on the first lookup.
        Standard.allConfigs + Multipart.allConfigs
    }

    /**
     * Cached from the joined list, so hasPageDefinition and getPageDefinition see the same
     * entries.
     */
    private val allProductIds by lazy {
        allConfigs.map { it.productId }
    }

    /**
     * Get page definition for a specific product ID.
     * @param productId The product ID to look up
     * @return The WallDecorationPageDefinition for the product, or null if not found
     */
    fun getPageDefinition(productId: Long): WallDecorationPageDefinition? {
        // Scans both lists in order and returns null for an unknown ID.
        return allConfigs.find { it.productId == productId }
    }

    /**
     * Check if a page definition exists for the given product ID.
     * @param productId The product ID to check
     * @return true if a page definition exists, false otherwise
     */
    fun hasPageDefinition(productId: Long): Boolean {
        return allProductIds.contains(productId)
    }


    /**
     * A compile-time constant, so the nested objects use its inlined value and do not depend on
     * when the outer object initialises.
     */
    private const val PAGE_DPI = 300

    /**
     * A getter rather than a stored value: each access builds a new CutInsets, so no two
     * definitions share an instance, and it is ready whenever a nested object initialises. 35 px
     * per side totals 70 px per axis.
     */
    private val acrylicGlassPlateCutInsets: CutInsets
        get() = CutInsets(
            top = 35,
            bottom = 35,
            left = 35,
            right = 35
        )
}
