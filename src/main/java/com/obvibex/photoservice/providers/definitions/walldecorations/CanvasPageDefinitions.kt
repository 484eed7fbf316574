/*
 * Holds a fixed catalogue of canvas page definitions. Each definition ties a product id to a pixel
 * page size at 240 dpi, zero cut insets, 236 px fold insets and a minimum image dpi. The nested
 * Standard, Multipart and XXL objects build their entries as private values and publish them
 * through their own allConfigs lists, which the outer allConfigs joins in that order.
 * getPageDefinition and hasPageDefinition both read that joined list, so they always agree on
 * which ids exist. Nothing here changes after it is built.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

/**
 * Contains the information of all Canvas product pages.
 */
object CanvasPageDefinitions {

    /**
     * All pixel sizes below assume this density. For example, 2362 px / 240 dpi × 2.54 ≈ 25.0 cm.
     * Changing the density without rescaling every pageWidth and pageHeight changes
     * the size those numbers stand for.
     */
    private const val PAGE_DPI = 240

    /**
     * Built once, on first read, with the default synchronized lazy mode, so the nested objects
     * are initialized only when a lookup first needs them. The order Standard, Multipart, XXL is
     * also the order in which getPageDefinition searches.
     */
    internal val allConfigs: List<WallDecorationPageDefinition> by lazy {
        Standard.allConfigs + Multipart.allConfigs + XXL.allConfigs
    }

    /**
     * Keeps the order of allConfigs, and hasPageDefinition does a linear contains over these
     * seventeen ids.
     */
    private val allProductIds: List<Long> by lazy { allConfigs.map { it.productId } }

    /**
     * Returns the first matching entry, so a duplicated id resolves to the earlier group. An
     * unknown id gives null.
     */
    fun getPageDefinition(productId: Long): WallDecorationPageDefinition? =
        allConfigs.firstOrNull { it.productId == productId }

    object Standard {

        /**
         * Each side is a whole cm size plus both fold insets: 20 cm at 240 dpi is 1890 px, and
         * 1890 + 2 × 236 = 2362. Likewise 30 cm is 2835 px, and 2835 + 472 = 3307.
         */
        private val canvas20x30 = WallDecorationPageDefinition(
            productId = 14114794L,
            pageWidth = 2362,
            pageHeight = 3307,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100,
            foldableInsets = foldableCutInsets
        )

        private val canvas20x60 = WallDecorationPageDefinition(
            productId = 14114801L,
            pageWidth = 2362,
            pageHeight = 6142,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100,
            foldableInsets = foldableCutInsets
        )

        private val canvas30x30 = WallDecorationPageDefinition(
            productId = 14114800L,
            pageWidth = 3307,
            pageHeight = 3307,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100,
            foldableInsets = foldableCutInsets
        )

        private val canvas30x40 = WallDecorationPageDefinition(
            productId = 14114795L,
            pageWidth = 3307,
            pageHeight = 4252,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100,
            foldableInsets = foldableCutInsets
        )

        /**
         * 60 replaces 100 on the larger pages. Every Standard entry kept at 100 has less pixel
         * area than every one set to 60, e.g. 4252 × 6142 ≈ 26.1 M px for canvas40x60 against 3307
         * × 8976 ≈ 29.7 M px here.
         */
        private val canvas30x90 = WallDecorationPageDefinition(
            productId = 14114802L,
            pageWidth = 3307,
            pageHeight = 8976,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvas40x40 = WallDecorationPageDefinition(
            productId = 14114790L,
            pageWidth = 4252,
            pageHeight = 4252,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100,
            foldableInsets = foldableCutInsets
        )

        private val canvas40x60 = WallDecorationPageDefinition(
            productId = 14114791L,
            pageWidth = 4252,
            pageHeight = 6142,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100,
            foldableInsets = foldableCutInsets
        )

        private val canvas40x100 = WallDecorationPageDefinition(
            productId = 14114796L,
            pageWidth = 4252,
            pageHeight = 9921,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvas60x60 = WallDecorationPageDefinition(
            productId = 14114803L,
            pageWidth = 6142,
            pageHeight = 6142,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvas60x80 = WallDecorationPageDefinition(
            productId = 14114793L,
            pageWidth = 6142,
            pageHeight = 8031,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvas60x90 = WallDecorationPageDefinition(
            productId = 14114804L,
            pageWidth = 6142,
            pageHeight = 8976,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvas75x100 = WallDecorationPageDefinition(
            productId = 14114797L,
            pageWidth = 7559,
            pageHeight = 9921,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvas80x80 = WallDecorationPageDefinition(
            productId = 14114805L,
            pageWidth = 8031,
            pageHeight = 8031,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        /**
         * Only entries listed here reach the outer allConfigs and so any lookup.
         */
        val allConfigs = listOf(
            canvas20x30,
            canvas20x60,
            canvas30x30,
            canvas30x40,
            canvas30x90,
            canvas40x40,
            canvas40x60,
            canvas40x100,
            canvas60x60,
            canvas60x80,
            canvas60x90,
            canvas75x100,
            canvas80x80
        )
    }

    /**
     * The only Canvas group that sets type to MULTIPART and a gapWidth. All other entries leave
     * both at the constructor defaults.
     */
    object Multipart {

        /**
         * The width holds two gapWidth gaps plus the fold: 11981 − 2 × 85 = 11811 px ≈ 125.0 cm
         * at 240 dpi, which is 120.0 cm after removing 2 × 236 px. The height of 6142 is the same
         * as canvas40x60.
         */
        private val canvasMultipart3x40x60 = WallDecorationPageDefinition(
            productId = 14114799L,
            pageWidth = 11981,
            pageHeight = 6142,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            type = PageDefinitionType.MULTIPART,
            foldableInsets = foldableCutInsets,
            gapWidth = 85
        )

        val allConfigs = listOf(
            canvasMultipart3x40x60
        )
    }

    object XXL {

        /**
         * Follows the same rule as Standard: at 240 dpi, 5197 px ≈ 55.0 cm and 14646 px ≈ 155.0
         * cm. Each is 5.0 cm above the name's figures once 2 × 236 px are removed.
         */
        private val canvasXxl50x150 = WallDecorationPageDefinition(
            productId = 14114822L,
            pageWidth = 5197,
            pageHeight = 14646,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvasXxl90x120 = WallDecorationPageDefinition(
            productId = 14114821L,
            pageWidth = 8976,
            pageHeight = 11811,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        private val canvasXxl100x150 = WallDecorationPageDefinition(
            productId = 14114820L,
            pageWidth = 9921,
            pageHeight = 14646,
            cutInsets = cutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            foldableInsets = foldableCutInsets
        )

        val allConfigs = listOf(
            canvasXxl50x150,
            canvasXxl90x120,
            canvasXxl100x150
        )
    }

    /**
     * A getter with no backing field, so every read builds a new all-zero CutInsets. The nested
     * objects therefore depend on no stored state of the outer object when they read it.
     */
    private val cutInsets: CutInsets
        get() = CutInsets(top = 0, left = 0, bottom = 0, right = 0)

    /**
     * 236 px / 240 × 2.54 ≈ 2.50 cm, so the two insets together take 5.0 cm off each dimension.
     * Every Canvas entry passes this value.
     */
    private val foldableCutInsets: CutInsets
        get() = CutInsets(top = 236, left = 236, bottom = 236, right = 236)

    /**
     * Gives true exactly when getPageDefinition would return non-null, since both read allConfigs.
     */
    fun hasPageDefinition(productId: Long) = allProductIds.contains(productId)
}
