/*
 * Holds a fixed catalogue of gallery-print page definitions, keyed by product id, and answers
 * whether an id has one and which one it is. The nested Standard and Multipart objects each expose
 * their own allConfigs list. The outer object joins the two lists into one the first time it is
 * needed and derives a list of ids from it. Both public lookups search these lists in order. Every
 * definition uses the same 300 dpi value and 35 on each cut inset, and nothing changes after
 * initialization.
 */
package com.obvibex.photoservice.providers.walldecorations.products

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.providers.definitions.PageDefinitionType
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition

object GalleryPrintPageDefinitions {

    /**
     * Every definition below passes this as pageDpi, so changing it changes all fourteen at once
     * while their pixel sizes stay as written.
     */
    private const val PAGE_DPI = 300

    /**
     * This is a linear membership test on allProductIds, and the first call builds both lazy
     * lists; an unknown id gives false.
     */
    fun hasPageDefinition(productId: Long) = productId in allProductIds

    /**
     * This scans in list order and returns null for an unknown id. If two definitions ever shared
     * an id, the Standard one would win because Standard.allConfigs comes first. The ids shown are
     * all distinct.
     */
    fun getPageDefinition(productId: Long) = allConfigs.firstOrNull { it.productId == productId }

    /**
     * Each call constructs a new CutInsets, so no two definitions hold the same instance; with all
     * four sides 35, argument order does not matter. A 2433-wide page minus 35 on both sides
     * leaves 2363.
     */
    private fun getGalleryPrintCutInsets() = CutInsets(35, 35, 35, 35)

    /**
     * Kotlin initializes these vals in declaration order, so allConfigs must stay below every val
     * it lists; declared earlier, it would read them before they are set.
     */
    object Standard {

        // This definition and the others without a type or gapWidth argument take the
        // constructor's defaults for both.
        private val galleryPrint20x30 = WallDecorationPageDefinition(14143308,
            pageWidth = 2433,
            pageHeight = 3614,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100)

        private val galleryPrint20x60 = WallDecorationPageDefinition(14143314,
            pageWidth = 2433,
            pageHeight = 7157,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100)

        private val galleryPrint30x30 = WallDecorationPageDefinition(14143313,
            pageWidth = 3614,
            pageHeight = 3614,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100)

        private val galleryPrint30x40 = WallDecorationPageDefinition(14143309,
            pageWidth = 3614,
            pageHeight = 4795,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100)

        // The larger formats here use minimumImageDpi 60; the smaller ones use 100.
        private val galleryPrint30x90 = WallDecorationPageDefinition(14143315,
            pageWidth = 3614,
            pageHeight = 10701,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        private val galleryPrint40x40 = WallDecorationPageDefinition(14143303,
            pageWidth = 4795,
            pageHeight = 4795,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100)

        private val galleryPrint40x60 = WallDecorationPageDefinition(14143304,
            pageWidth = 4795,
            pageHeight = 7157,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 100)

        private val galleryPrint40x100 = WallDecorationPageDefinition(14143305,
            pageWidth = 4795,
            pageHeight = 11882,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        private val galleryPrint60x60 = WallDecorationPageDefinition(14143316,
            pageWidth = 7157,
            pageHeight = 7157,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        private val galleryPrint60x80 = WallDecorationPageDefinition(14143306,
            pageWidth = 7157,
            pageHeight = 9520,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        private val galleryPrint60x90 = WallDecorationPageDefinition(14143317,
            pageWidth = 7157,
            pageHeight = 10701,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        private val galleryPrint75x100 = WallDecorationPageDefinition(14143307,
            pageWidth = 8929,
            pageHeight = 11882,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        private val galleryPrint80x80 = WallDecorationPageDefinition(14143318,
            pageWidth = 9520,
            pageHeight = 9520,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60)

        // The order here is the search order used by getPageDefinition and the order of
        // allProductIds.
        val allConfigs = listOf(
            galleryPrint20x30,
            galleryPrint20x60,
            galleryPrint30x30,
            galleryPrint30x40,
            galleryPrint30x90,
            galleryPrint40x40,
            galleryPrint40x60,
            galleryPrint40x100,
            galleryPrint60x60,
            galleryPrint60x80,
            galleryPrint60x90,
            galleryPrint75x100,
            galleryPrint80x80
        )
    }

    /**
     * This holds the only definition that sets type to MULTIPART and passes a gapWidth.
     */
    object Multipart {
        private val galleryPrintMultipart3x40x60 = WallDecorationPageDefinition(productId = 14143312,
            pageWidth = 14865,
            pageHeight = 7157,
            cutInsets = getGalleryPrintCutInsets(),
            pageDpi = PAGE_DPI,
            minimumImageDpi = 60,
            type = PageDefinitionType.MULTIPART,
            gapWidth = 310)

        val allConfigs = listOf(
            galleryPrintMultipart3x40x60
        )
    }

    /**
     * The list is built on first access, which also initializes the Standard and Multipart
     * objects. Kotlin's default lazy is synchronized, so concurrent first calls build it once. The
     * result holds 13 standard plus 1 multipart definition.
     */
    private val allConfigs by lazy {
        Standard.allConfigs + Multipart.allConfigs
    }

    /**
     * This mirrors allConfigs one id per definition, in the same order, so it holds 14 ids.
     */
    private val allProductIds by lazy { allConfigs.map { it.productId } }
}
