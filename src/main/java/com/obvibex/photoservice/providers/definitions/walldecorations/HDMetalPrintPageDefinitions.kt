/*
 * Lists the HD metal print page definitions. Each definition ties a product id to a pixel page
 * size at 300 dpi, 35 px cut insets on every side and a minimum image dpi. Standard and Multipart
 * publish their private entries through their own allConfigs, which the outer allConfigs joins in
 * that order for both lookups. No entry passes foldableInsets, so each one takes the constructor
 * default.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

/**
 * Contains the information of all HDMetalPrint product pages.
 */
object HDMetalPrintPageDefinitions {

    /**
     * Pixel sizes below assume this density: 2433 px / 300 × 2.54 ≈ 20.6 cm, of which the two 35
     * px insets take about 0.6 cm.
     */
    private const val PAGE_DPI = 300

    /**
     * Lazy, so the nested objects are initialized only on first use. The order decides which entry
     * wins for a duplicated id.
     */
    internal val allConfigs: List<WallDecorationPageDefinition> by lazy {
        Standard.allConfigs + Multipart.allConfigs
    }

    private val allProductIds: List<Long> by lazy { allConfigs.map { it.productId } }

    /**
     * Returns the first match in Standard-then-Multipart order, or null for an unknown id.
     */
    fun getPageDefinition(productId: Long): WallDecorationPageDefinition? =
        allConfigs.firstOrNull { it.productId == productId }

    object Standard {

        /**
         * Each side is a cm size plus both insets: 20 cm at 300 dpi is 2362 px, and 2362 + 70 =
         * 2432, against the 2433 used here. The literal has no L suffix and is typed Long from the
         * parameter.
         */
        private val hdMetalPrint20x30 = WallDecorationPageDefinition(
            productId = 14145008,
            pageWidth = 2433,
            pageHeight = 3614,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val hdMetalPrint20x60 = WallDecorationPageDefinition(
            productId = 14145014,
            pageWidth = 2433,
            pageHeight = 7157,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val hdMetalPrint30x30 = WallDecorationPageDefinition(
            productId = 14145013,
            pageWidth = 3614,
            pageHeight = 3614,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val hdMetalPrint30x40 = WallDecorationPageDefinition(
            productId = 14145009,
            pageWidth = 3614,
            pageHeight = 4795,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        /**
         * 3661 − 70 = 3591 px ≈ 30.4 cm, about 48 px above the cm-plus-insets rule. The 40x100,
         * 60x80, 60x90, 75x100 and 80x80 entries carry about 48 px extra on both sides as well.
         */
        private val hdMetalPrint30x90 = WallDecorationPageDefinition(
            productId = 14145015,
            pageWidth = 3661,
            pageHeight = 10748,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val hdMetalPrint40x40 = WallDecorationPageDefinition(
            productId = 14145003,
            pageWidth = 4795,
            pageHeight = 4795,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val hdMetalPrint40x60 = WallDecorationPageDefinition(
            productId = 14145004,
            pageWidth = 4795,
            pageHeight = 7157,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100
        )

        private val hdMetalPrint40x100 = WallDecorationPageDefinition(
            productId = 14145005,
            pageWidth = 4843,
            pageHeight = 11929,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        /**
         * Both sides fit the rule exactly: 60 cm at 300 dpi is 7087 px, and 7087 + 70 = 7157.
         */
        private val hdMetalPrint60x60 = WallDecorationPageDefinition(
            productId = 14145016,
            pageWidth = 7157,
            pageHeight = 7157,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val hdMetalPrint60x80 = WallDecorationPageDefinition(
            productId = 14145006,
            pageWidth = 7205,
            pageHeight = 9567,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val hdMetalPrint60x90 = WallDecorationPageDefinition(
            productId = 14145017,
            pageWidth = 7205,
            pageHeight = 10748,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val hdMetalPrint75x100 = WallDecorationPageDefinition(
            productId = 14145007,
            pageWidth = 8976,
            pageHeight = 11929,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        private val hdMetalPrint80x80 = WallDecorationPageDefinition(
            productId = 14145018,
            pageWidth = 9567,
            pageHeight = 9567,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60
        )

        /**
         * Only entries listed here reach any lookup, and their order is the search order.
         */
        val allConfigs = listOf(
            hdMetalPrint20x30,
            hdMetalPrint20x60,
            hdMetalPrint30x30,
            hdMetalPrint30x40,
            hdMetalPrint30x90,
            hdMetalPrint40x40,
            hdMetalPrint40x60,
            hdMetalPrint40x100,
            hdMetalPrint60x60,
            hdMetalPrint60x80,
            hdMetalPrint60x90,
            hdMetalPrint75x100,
            hdMetalPrint80x80
        )
    }

    /**
     * The only HD metal entry that sets type to MULTIPART and a gapWidth. Standard entries take
     * the constructor defaults for both.
     */
    object Multipart {

        /**
         * The width holds two gapWidth gaps and both insets: 14865 − 2 × 310 − 2 × 35 = 14175 px
         * ≈ 120.0 cm at 300 dpi. The height of 7157 is the same as hdMetalPrint40x60. No
         * foldableCutInsets is passed, so the constructor default applies.
         */
        private val hdMetalPrintMultipart3x40x60 = WallDecorationPageDefinition(
            productId = 14145012,
            pageWidth = 14865,
            pageHeight = 7157,
            cutInsets = hdMetalPrintCutInsets,
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            type = PageDefinitionType.MULTIPART,
            gapWidth = 310
        )

        val allConfigs = listOf(
            hdMetalPrintMultipart3x40x60
        )
    }

    /**
     * A getter, so each read builds a new CutInsets of 35 px per side (≈ 0.30 cm at 300 dpi).
     */
    private val hdMetalPrintCutInsets: CutInsets
        get() = CutInsets(top = 35, left = 35, bottom = 35, right = 35)

    /**
     * Matches getPageDefinition returning non-null, and scans these fourteen ids linearly.
     */
    fun hasPageDefinition(productId: Long) = allProductIds.contains(productId)
}
