/*
 * Maps calendar product ids to fixed pixel layouts and builds the page definitions used to render
 * them. getLayoutConfigOf routes each known id to one of the shared CalendarLayoutConfig
 * constants, which are grouped by calendar kind. getPageDefinition adds a fixed DPI, a fixed
 * minimum image DPI and an orientation string. hasPageDefinition checks
 * ProductIds.Calendars.allIds and does not consult the id mapping.
 */
package com.obvibex.photoservice.providers.definitions.calendars

import android.os.Parcelable
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import kotlinx.parcelize.Parcelize

class CalendarPageDefinitions {

    /**
     * Several ids share one layout. Any id that is not listed throws IllegalArgumentException,
     * which getPageDefinition passes on to its caller.
     */
    private fun getLayoutConfigOf(productId: Long): CalendarLayoutConfig {
        return when (productId) {
            13154982L, 13154983L -> CalendarPageDefinitions.Desk.landscape
            13155000L -> CalendarPageDefinitions.MonthlyPlanner.a4Landscape
            13155001L -> CalendarPageDefinitions.MonthlyPlanner.a3Landscape

            13154984L, 13154999L -> CalendarPageDefinitions.WallCalendar.square21x21
            13154989L, 13154995L -> CalendarPageDefinitions.WallCalendar.a4Portrait
            13154990L, 13154996L -> CalendarPageDefinitions.WallCalendar.a4Landscape
            13154985L, 13154997L -> CalendarPageDefinitions.WallCalendar.a3Portrait
            13154986L, 13154998L -> CalendarPageDefinitions.WallCalendar.a3Landscape
            13154981L, 13154994L -> CalendarPageDefinitions.WallCalendarPanorama.landscape
            else -> throw IllegalArgumentException("No Calendar product found with id '$productId'")
        }
    }

    private val allProductIds = ProductIds.Calendars.allIds

    /**
     * Get the size / orientation definition in pixels of a calendar product
     * @param productId the product identification number
     * @return the page definition object
     */
    fun getPageDefinition(productId: Long): CalendarPageDefinition {
        val pageConfig = getLayoutConfigOf(productId)

        // Orientation follows the format field, not the pixel sizes, and every format other than
        // LANDSCAPE becomes portrait. For example, id 13154984 maps to square21x21, whose format
        // is SQUARE, so it gets the string portrait.
        val orientation = if (pageConfig.format == ProductFormat.LANDSCAPE)
            Variation.LANDSCAPE else Variation.PORTRAIT

        // The page DPI of 300 and the minimum image DPI of 100 are the same for every calendar
        // product.
        return CalendarPageDefinition(
                productId = productId,
                pageDpi = 300,
                pageWidth = pageConfig.pageWidth,
                pageHeight = pageConfig.pageHeight,
                cutInsets = pageConfig.cutInsets,
                minimumImageDpi = 100,
                variation = orientation)

    }

    fun hasPageDefinition(productId: Long): Boolean = allProductIds.contains(productId)

    @Parcelize
    data class CalendarLayoutConfig(
            val pageWidth:Int,
            val pageHeight:Int,
            val cutInsets: CutInsets,
            val format: ProductFormat
    ) : Parcelable

    /**
     * String values stored as the variation of a CalendarPageDefinition.
     */
    object Variation {
        const val PORTRAIT = "portrait"
        const val LANDSCAPE = "landscape"
    }

    object WallCalendar {

        val a3Portrait = CalendarLayoutConfig(3532, 4985, CutInsets(24, 29, 24,29), ProductFormat.PORTRAIT)
        /**
         * The same sheet as a3Portrait, with width and height swapped and the inset pairs swapped
         * to match.
         */
        val a3Landscape = CalendarLayoutConfig(4985, 3532, CutInsets(29, 24, 29,24), ProductFormat.LANDSCAPE)
        val a4Portrait = CalendarLayoutConfig(2527, 3555, CutInsets(30, 30, 30,30), ProductFormat.PORTRAIT)
        val a4Landscape = CalendarLayoutConfig(3555, 2527, CutInsets(30, 30, 30, 30), ProductFormat.LANDSCAPE)
        val square21x21 = CalendarLayoutConfig(2551, 2551, CutInsets(30, 30, 30, 30), ProductFormat.SQUARE)
    }

    object WallCalendarPanorama {
        val landscape = CalendarLayoutConfig(7134, 4181, CutInsets(30, 30, 30,30), ProductFormat.LANDSCAPE)
    }

    object MonthlyPlanner {
        val a4Landscape = CalendarLayoutConfig(3580, 5104, CutInsets(36, 36, 36,36), ProductFormat.LANDSCAPE)
        val a3Landscape = CalendarLayoutConfig(5082, 7160, CutInsets(36, 36, 36,36), ProductFormat.LANDSCAPE)
    }

    object Desk {
        val landscape = CalendarLayoutConfig(3598, 1288, CutInsets(45, 24, 45, 24), ProductFormat.LANDSCAPE)
    }
}
