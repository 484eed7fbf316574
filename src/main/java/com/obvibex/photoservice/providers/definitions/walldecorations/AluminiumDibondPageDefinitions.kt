/*
 * Holds the fixed page setups for aluminium dibond products and finds them by product id. Entries
 * are WallDecorationPageDefinition values in three nested groups, Standard, Multipart and XXL,
 * each exposing its own list. The outer object concatenates those lists lazily the first time
 * either lookup runs, and caches their ids. All entries share one page DPI and one set of 35-unit
 * cut insets, so entries differ only in size, id, minimum image DPI and, for Multipart, type and
 * gap.
 */
package com.obvibex.photoservice.providers.definitions.walldecorations

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

object AluminiumDibondPageDefinitions {

    /**
     * Used as pageDpi by every entry in all three groups.
     */
    private const val PAGE_DPI = 300

    /**
     * A fresh CutInsets with 35 on each side is built per call, so each entry owns its own
     * instance while every entry gets the same values.
     */
    private fun getCutInsets() = CutInsets(
        top = 35,
        right = 35,
        bottom = 35,
        left = 35
    )

    /**
     * Checks the cached id list, so it is true exactly when getPageDefinition returns non-null;
     * the first call forces all three groups to initialize.
     */
    fun hasPageDefinition(productId: Long): Boolean =
        allProductIds.contains(productId)

    /**
     * Searches Standard, then Multipart, then XXL and returns the first match, or null when no
     * entry carries the id.
     */
    fun getPageDefinition(productId: Long): WallDecorationPageDefinition? =
        allConfigs.firstOrNull { it.productId == productId }

    /**
     * Works despite being declared before allConfigs only because both are lazy; eagerly, this
     * would read allConfigs while it was still null.
     */
    private val allProductIds by lazy { allConfigs.map { it.productId } }

    private val allConfigs by lazy {
        // Group order here fixes precedence: if an XXL id duplicated a Standard one, the Standard
        // entry would be returned.
        Standard.allConfigs + Multipart.allConfigs + XXL.allConfigs
    }

    /**
     * Single-panel sizes with default type and gapWidth; each dimension value matches the
     * same-named size in the adhesive poster definitions.
     */
    object Standard {

        /**
         * minimumImageDpi is 100 for areas up to 4795 x 7157 (about 34.3 million) and 60 above,
         * e.g. 3614 x 10701 is about 38.7 million and gets 60.
         */
        private val aluDibond40x100 = WallDecorationPageDefinition(
            pageWidth = 4795,
            pageHeight = 11882,
            productId = 14141105L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond40x60 = WallDecorationPageDefinition(
            pageWidth = 4795,
            pageHeight = 7157,
            productId = 14141104L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond75x100 = WallDecorationPageDefinition(
            pageWidth = 8929,
            pageHeight = 11882,
            productId = 14141107L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond40x40 = WallDecorationPageDefinition(
            pageWidth = 4795,
            pageHeight = 4795,
            productId = 14141103L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond60x80 = WallDecorationPageDefinition(
            pageWidth = 7157,
            pageHeight = 9520,
            productId = 14141106L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond20x60 = WallDecorationPageDefinition(
            pageWidth = 2433,
            pageHeight = 7157,
            productId = 14141114L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond80x80 = WallDecorationPageDefinition(
            pageWidth = 9520,
            pageHeight = 9520,
            productId = 14141118L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond60x60 = WallDecorationPageDefinition(
            pageWidth = 7157,
            pageHeight = 7157,
            productId = 14141116L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond30x90 = WallDecorationPageDefinition(
            pageWidth = 3614,
            pageHeight = 10701,
            productId = 14141115L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond20x30 = WallDecorationPageDefinition(
            pageWidth = 2433,
            pageHeight = 3614,
            productId = 14141108L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond30x30 = WallDecorationPageDefinition(
            pageWidth = 3614,
            pageHeight = 3614,
            productId = 14141113L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond30x40 = WallDecorationPageDefinition(
            pageWidth = 3614,
            pageHeight = 4795,
            productId = 14141109L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 100,
            pageDpi = PAGE_DPI,
        )

        private val aluDibond60x90 = WallDecorationPageDefinition(
            pageWidth = 7157,
            pageHeight = 10701,
            productId = 14141117L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        /**
         * Stays after every entry because object properties initialize in declaration order; an
         * entry declared below would enter the list as null.
         */
        val allConfigs = listOf(
            aluDibond20x30,
            aluDibond20x60,
            aluDibond30x30,
            aluDibond30x40,
            aluDibond30x90,
            aluDibond40x40,
            aluDibond40x60,
            aluDibond40x100,
            aluDibond60x60,
            aluDibond60x80,
            aluDibond60x90,
            aluDibond75x100,
            aluDibond80x80,
        )
    }

    /**
     * The only group setting type MULTIPART and gapWidth 310; its size matches the adhesive
     * multipart entry.
     */
    object Multipart {
        private val aluDibondMultipart3x40x60 = WallDecorationPageDefinition(
            pageWidth = 14865,
            pageHeight = 7157,
            productId = 14141112L,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
            type = PageDefinitionType.MULTIPART,
            gapWidth = 310,
        )

        val allConfigs = listOf(
            aluDibondMultipart3x40x60
        )
    }

    /**
     * Larger formats than Standard, all at minimumImageDpi 60.
     */
    object XXL {
        /**
         * productId is written without an L suffix here; Kotlin types the literal as Long from the
         * parameter, so it holds the same value as in the other groups.
         */
        private val aluDibondXXL90x120 = WallDecorationPageDefinition(
            pageWidth = 10701,
            pageHeight = 14244,
            productId = 14141131,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibondXXL50x150 = WallDecorationPageDefinition(
            pageWidth = 5976,
            pageHeight = 17787,
            productId = 14141132,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        private val aluDibondXXL100x150 = WallDecorationPageDefinition(
            pageWidth = 11882,
            pageHeight = 17787,
            productId = 14141130,
            cutInsets = getCutInsets(),
            minimumImageDpi = 60,
            pageDpi = PAGE_DPI,
        )

        /**
         * Listed in a different order from the declarations; lookup depends on list order only
         * when ids repeat.
         */
        val allConfigs = listOf(
            aluDibondXXL50x150,
            aluDibondXXL90x120,
            aluDibondXXL100x150,
        )
    }
}
