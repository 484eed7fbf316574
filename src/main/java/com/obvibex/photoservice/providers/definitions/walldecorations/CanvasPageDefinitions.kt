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
     * Changing the density without rescaling every imageCanvasWidth and imageCanvasHeight changes
     * the size those numbers stand for.
     */
    private const val PAGE_DPI = 240

    /**
     * Lazy, so the nested objects are first initialized on first use, not while this object is
     * still initializing. They read cutInsets and foldableCutInsets back from here. The order
     * Standard, Multipart, XXL decides which entry wins if a product id is listed twice.
     */
    internal val allConfigs: List<WallDecorationPageDefinition> by lazy {
        Standard.allConfigs + Multipart.allConfigs + XXL.allConfigs
    }

    /**
     * Built once from allConfigs. hasPageDefinition(id) is true exactly when getPageDefinition(id)
     * is non-null.
     */
    private val allProductIds: List<Long> by lazy { allConfigs.map { it.productId } }

    /**
     * Linear scan. Returns null for an unknown id and the first match for a duplicate id.
     */
    fun getPageDefinition(productId: Long): WallDecorationPageDefinition? =
        allConfigs.firstOrNull { it.productId == productId }

    object Standard {

        /**
         * The canvas size includes foldableCutInsets on every side: 2362 − 2 × 236 = 1890 px ≈
         * 20.0 cm, and 3307 − 2 × 236 = 2835 px ≈ 30.0 cm at 240 dpi.
         */
        private val canvas20x30 = WallDecorationPageDefinition(
            productId = 14114794L,
            imageCanvasWidth = 2362,
            imageCanvasHeight = 3307,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 100,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas20x60 = WallDecorationPageDefinition(
            productId = 14114801L,
            imageCanvasWidth = 2362,
            imageCanvasHeight = 6142,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 100,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas30x30 = WallDecorationPageDefinition(
            productId = 14114800L,
            imageCanvasWidth = 3307,
            imageCanvasHeight = 3307,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 100,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas30x40 = WallDecorationPageDefinition(
            productId = 14114795L,
            imageCanvasWidth = 3307,
            imageCanvasHeight = 4252,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 100,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas30x90 = WallDecorationPageDefinition(
            productId = 14114802L,
            imageCanvasWidth = 3307,
            imageCanvasHeight = 8976,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas40x40 = WallDecorationPageDefinition(
            productId = 14114790L,
            imageCanvasWidth = 4252,
            imageCanvasHeight = 4252,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 100,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas40x60 = WallDecorationPageDefinition(
            productId = 14114791L,
            imageCanvasWidth = 4252,
            imageCanvasHeight = 6142,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 100,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas40x100 = WallDecorationPageDefinition(
            productId = 14114796L,
            imageCanvasWidth = 4252,
            imageCanvasHeight = 9921,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas60x60 = WallDecorationPageDefinition(
            productId = 14114803L,
            imageCanvasWidth = 6142,
            imageCanvasHeight = 6142,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas60x80 = WallDecorationPageDefinition(
            productId = 14114793L,
            imageCanvasWidth = 6142,
            imageCanvasHeight = 8031,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas60x90 = WallDecorationPageDefinition(
            productId = 14114804L,
            imageCanvasWidth = 6142,
            imageCanvasHeight = 8976,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas75x100 = WallDecorationPageDefinition(
            productId = 14114797L,
            imageCanvasWidth = 7559,
            imageCanvasHeight = 9921,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvas80x80 = WallDecorationPageDefinition(
            productId = 14114805L,
            imageCanvasWidth = 8031,
            imageCanvasHeight = 8031,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        /**
         * A definition not listed here is never found by getPageDefinition or hasPageDefinition.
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

    object Multipart {

        /**
         * The width holds two xSeamWidth gaps plus the fold: 11981 − 2 × 85 = 11811 px ≈ 125.0 cm
         * at 240 dpi, which is 120.0 cm after removing 2 × 236 px. The height of 6142 is the same
         * as canvas40x60.
         */
        private val canvasMultipart3x40x60 = WallDecorationPageDefinition(
            productId = 14114799L,
            imageCanvasWidth = 11981,
            imageCanvasHeight = 6142,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            multipartType = PageDefinitionType.MULTIPART,
            foldableCutInsets = foldableCutInsets,
            xSeamWidth = 85
        )

        val allConfigs = listOf(
            canvasMultipart3x40x60
        )
    }

    object XXL {

        private val canvasXxl50x150 = WallDecorationPageDefinition(
            productId = 14114822L,
            imageCanvasWidth = 5197,
            imageCanvasHeight = 14646,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvasXxl90x120 = WallDecorationPageDefinition(
            productId = 14114821L,
            imageCanvasWidth = 8976,
            imageCanvasHeight = 11811,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        private val canvasXxl100x150 = WallDecorationPageDefinition(
            productId = 14114820L,
            imageCanvasWidth = 9921,
            imageCanvasHeight = 14646,
            cutInsets = cutInsets,
            dpi = PAGE_DPI,
            opacityPercent = 60,
            foldableCutInsets = foldableCutInsets
        )

        val allConfigs = listOf(
            canvasXxl50x150,
            canvasXxl90x120,
            canvasXxl100x150
        )
    }

    /**
     * The getter builds a new CutInsets on every read, so no two definitions share an instance.
     * Having no backing field, it also returns a value while this object is still initializing.
     */
    private val cutInsets: CutInsets
        get() = CutInsets(top = 0, left = 0, bottom = 0, right = 0)

    /**
     * 236 px at 240 dpi ≈ 2.5 cm per side, so each canvas dimension is 5 cm larger than the area
     * inside the fold.
     */
    private val foldableCutInsets: CutInsets
        get() = CutInsets(top = 236, left = 236, bottom = 236, right = 236)

    fun hasPageDefinition(productId: Long) = allProductIds.contains(productId)
}
