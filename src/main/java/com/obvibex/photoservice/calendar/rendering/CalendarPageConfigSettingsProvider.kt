/*
 * Maps calendar product IDs to their CalendarPageConfigSettings, grouped by calendar kind. Wall
 * and panorama entries set only imageHeight and calendarFaceTop, while desk and planner entries
 * set only the cover and inner page designs, so the remaining fields keep their defaults.
 * getPageLayoutSettings searches the four maps in a fixed order and throws when an ID is in none
 * of them. Several IDs share a single settings instance.
 */
package com.obvibex.photoservice.calendar.rendering

import com.obvibex.photoservice.calendar.designs.DeskCalendarDesigns
import com.obvibex.photoservice.calendar.designs.MonthlyPlannerDesigns

object CalendarPageConfigSettingsProvider {

    object WallCalendar {
        /**
         * Positional arguments here are imageHeight then calendarFaceTop, so this is imageHeight
         * 2016 and calendarFaceTop 2036.
         */
        private val squareAbsolute = CalendarPageConfigSettings(2016, 2036)

        private val a4PortraitAbsolute = CalendarPageConfigSettings(1923, 2283)
        private val a4LandscapeAbsolute = CalendarPageConfigSettings(1997, 2116)

        private val a3PortraitAbsolute = CalendarPageConfigSettings(2688, 3191)
        private val a3LandscapeAbsolute = CalendarPageConfigSettings(2800, 2967)

        /**
         * Two product IDs map to each format, and both receive the same settings instance.
         */
        val allAbsolute = mapOf(
                13154989L to a4PortraitAbsolute,
                13154995L to a4PortraitAbsolute,

                13154990L to a4LandscapeAbsolute,
                13154996L to a4LandscapeAbsolute,

                13154985L to a3PortraitAbsolute,
                13154997L to a3PortraitAbsolute,

                13154986L to a3LandscapeAbsolute,
                13154998L to a3LandscapeAbsolute,

                13154984L to squareAbsolute,
                13154999L to squareAbsolute
        )
    }

    object WallCalendarPanorama {
        private val landscapeAbsolute = CalendarPageConfigSettings(3466, 3620)

        val allAbsolute = mapOf(
                13154981L to landscapeAbsolute,
                13154994L to landscapeAbsolute
        )
    }

    object DeskCalendar {
        /**
         * Only the designs are set, so imageHeight and calendarFaceTop stay 0 for these products.
         */
        private val landscape = CalendarPageConfigSettings(
                coverPageDesign = DeskCalendarDesigns.firstCoverLayout,
                innerPageDesign = DeskCalendarDesigns.firstPageLayout)
        val all = hashMapOf(
                13154983L to landscape,
                13154982L to landscape
        )
    }

    object MonthlyPlanner {
        private val a3Landscape = CalendarPageConfigSettings(
                coverPageDesign = MonthlyPlannerDesigns.firstCoverLayout,
                innerPageDesign = MonthlyPlannerDesigns.firstPageLayout)
        private val a4Landscape = CalendarPageConfigSettings(
                coverPageDesign = MonthlyPlannerDesigns.firstCoverLayout,
                innerPageDesign = MonthlyPlannerDesigns.firstPageLayout)
        val all = mapOf(
                13155001L to a3Landscape,
                13155000L to a4Landscape
        )
    }

    /**
     * Built on first lookup; the list order decides which map is searched first, so an ID present
     * in several maps would resolve to the earliest one.
     */
    private val allLayoutSettings by lazy {
            listOf(
                    WallCalendar.allAbsolute,
                    WallCalendarPanorama.allAbsolute,
                    DeskCalendar.all,
                    MonthlyPlanner.all
            )
    }

    /**
     * For example, 13154981L is missing from the wall calendar map, is found in the panorama map
     * and returns landscapeAbsolute; an ID in no map raises IllegalStateException naming that ID.
     */
    fun getPageLayoutSettings(productId: Long): CalendarPageConfigSettings {
        return allLayoutSettings.find { it.containsKey(productId) }?.getValue(productId)
                ?: throw IllegalStateException("Settings for $productId not found")
    }
}
