/*
 * Groups wall calendar configurations by finish and by panorama format, then merges the groups
 * into one full list whose ids answer whether a product is a wall calendar. A second id list,
 * drawn only from the two panorama entries, answers whether it is a panorama wall calendar, so
 * every panorama id also passes isWallCalendar. All lists are fixed at construction, and
 * initializers run top to bottom, so each combined property must stay below the properties it
 * reads.
 */
package com.obvibex.photoservice.providers.calendars.products

import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationType
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion

class WallCalendarConfigProvider {
    val wallCalendarsSilkMatt = listOf(
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A3_PORTRAIT_SILK_MATT),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A4_PORTRAIT_SILK_MATT),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_21X21_SILK_MATT)
    )

    val wallCalendarsHighGloss = listOf(
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS),
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_21X21_HIGH_GLOSS)
    )

    val wallCalendarPanoramaSilkMatt = listOf(
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_PANORAMA_SILK_MATT)
    )

    val wallCalendarPanoramaHighGloss = listOf(
        CalendarConfigurationVersion(CalendarConfigurationType.WALL_CALENDAR_PANORAMA_HIGH_GLOSS)
    )

    /**
     * Silk matt comes first, then high gloss. The '+' operator builds a new list, so this one
     * holds two entries.
     */
    val wallCalendarsPanorama = wallCalendarPanoramaSilkMatt + wallCalendarPanoramaHighGloss

    private val allWallCalendarsWithoutPanorama = wallCalendarsSilkMatt + wallCalendarsHighGloss
    /**
     * This list has twelve entries: five silk matt, five high gloss, then the two panorama
     * configurations.
     */
    val allWallCalendarsWithPanorama = allWallCalendarsWithoutPanorama + wallCalendarsPanorama

    private val wallCalendarIds = allWallCalendarsWithPanorama.map { it.id }
    /**
     * These ids are a subset of wallCalendarIds and separate the panorama format from the other
     * wall calendars.
     */
    private val wallCalendarPanoramaIds = wallCalendarsPanorama.map { it.id }


    fun isWallCalendar(productId: Long): Boolean {
        return wallCalendarIds.contains(productId)
    }

    fun isWallCalendarPanorama(productId: Long): Boolean {
        // Returns true only for the two panorama ids. A regular wall calendar id returns false
        // here but true from isWallCalendar.
        return wallCalendarPanoramaIds.contains(productId)
    }
}
