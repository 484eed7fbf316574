/*
 * Holds the fixed page setups for adhesive poster products and looks them up by product id. Each
 * setup is a WallDecorationPageDefinition built once inside one of two nested groups, Standard and
 * Multipart, and each group exposes its own list. The outer object joins the two lists lazily on
 * first lookup and caches the ids alongside. Every entry shares the same page DPI and the same cut
 * insets, so the only differences between entries are size, product id, minimum image DPI and, for
 * Multipart, the type and gap.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

object AdhesivePosterPageDefinitions {

    /**
     * Passed as pageDpi to every entry in both groups, so changing it changes all of them at once.
     */
    private const val PAGE_DPI = 300

    /**
     * Each call builds a new CutInsets with 35 on all four sides, so entries never share one
     * instance; editing the values here changes every adhesive poster entry.
     */
    private fun getAdhesivePosterCutInsets() = CutInsets(
        top = 35,
        right = 35,
        bottom = 35,
        left = 35
    )

    /**
     * Scans the cached id list, so it agrees with getPageDefinition returning non-null; the first
     * call of either method initializes both nested groups.
     */
    fun hasPageDefinition(productId: Long): Boolean =
        allProductIds.contains(productId)

    /**
     * Returns the first match or null for an unknown id; since Standard entries come first in
     * allConfigs, a Multipart entry reusing a Standard id would never be found.
     */
    fun getPageDefinition(productId: Long): WallDecorationPageDefinition? =
        allConfigs.firstOrNull { it.productId == productId }

    /**
     * Built once from allConfigs; declared above it, which works only because both are lazy, as an
     * eager property here would read allConfigs before it was assigned and get null.
     */
    private val allProductIds by lazy { allConfigs.map { it.productId } }

    private val allConfigs by lazy {
        // The order of this concatenation decides which entry wins in getPageDefinition if ids
        // repeat.
        Standard.allConfigs + Multipart.allConfigs
    }

    /**
     * Single-panel entries; they leave type and gapWidth at the constructor defaults of
     * WallDecorationPageDefinition.
     */
    object Standard {

        /**
         * Side values repeat by name: every entry whose name has a 40 side uses 4795 for it, and
         * every 60 side uses 7157. minimumImageDpi tracks page area: up to 4795 x 7157 (about 34.3
         * million) uses 100, while 3614 x 10701 (about 38.7 million) and larger use 60.
         */
        private val adhesivePoster40x100 = WallDecorationPageDefinition(
            pageWidth = 4795,
            pageHeight = 11882,
            productId = 13165102L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster40x60 = WallDecorationPageDefinition(
            pageWidth = 4795,
            pageHeight = 7157,
            productId = 13165101L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster75x100 = WallDecorationPageDefinition(
            pageWidth = 8929,
            pageHeight = 11882,
            productId = 13165104L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster40x40 = WallDecorationPageDefinition(
            pageWidth = 4795,
            pageHeight = 4795,
            productId = 13165100L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster60x80 = WallDecorationPageDefinition(
            pageWidth = 7157,
            pageHeight = 9520,
            productId = 13165103L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster20x60 = WallDecorationPageDefinition(
            pageWidth = 2433,
            pageHeight = 7157,
            productId = 13165109L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster80x80 = WallDecorationPageDefinition(
            pageWidth = 9520,
            pageHeight = 9520,
            productId = 13165113L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster60x60 = WallDecorationPageDefinition(
            pageWidth = 7157,
            pageHeight = 7157,
            productId = 13165111L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster30x90 = WallDecorationPageDefinition(
            pageWidth = 3614,
            pageHeight = 10701,
            productId = 13165110L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster20x30 = WallDecorationPageDefinition(
            pageWidth = 2433,
            pageHeight = 3614,
            productId = 13165105L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster30x30 = WallDecorationPageDefinition(
            pageWidth = 3614,
            pageHeight = 3614,
            productId = 13165108L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster30x40 = WallDecorationPageDefinition(
            pageWidth = 3614,
            pageHeight = 4795,
            productId = 13165106L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val adhesivePoster60x90 = WallDecorationPageDefinition(
            pageWidth = 7157,
            pageHeight = 10701,
            productId = 13165112L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        /**
         * Must stay below all entries, since object properties initialize top to bottom and an
         * entry declared after this list would be null inside it.
         */
        val allConfigs = listOf(
            adhesivePoster20x30,
            adhesivePoster20x60,
            adhesivePoster30x30,
            adhesivePoster30x40,
            adhesivePoster30x90,
            adhesivePoster40x40,
            adhesivePoster40x60,
            adhesivePoster40x100,
            adhesivePoster60x60,
            adhesivePoster60x80,
            adhesivePoster60x90,
            adhesivePoster75x100,
            adhesivePoster80x80,
        )
    }

    /**
     * Sets type to MULTIPART and gapWidth to 310, the only fields that differ from Standard
     * entries.
     */
    object Multipart {
        private val adhesivePosterMultipart3x40x60 = WallDecorationPageDefinition(
            pageWidth = 14865,
            pageHeight = 7157,
            productId = 13165107L,
            cutInsets = getAdhesivePosterCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
            type = PageDefinitionType.MULTIPART,
            gapWidth = 310,
        )

        /**
         * Holds one entry; further multipart layouts are reached by lookup only once added here.
         */
        val allConfigs = listOf(
            adhesivePosterMultipart3x40x60
        )
    }
}
