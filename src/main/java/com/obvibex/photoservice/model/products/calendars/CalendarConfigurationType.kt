/*
 * Lists the calendar products as enum constants whose ids and price groups come from shared
 * constant objects rather than literals. The family is not a parameter: it is read from the
 * finish. calendarFinishes lists every CalendarFinish in that family, including this constant's
 * own finish, so it is never empty. The parameters take format before size, the reverse of
 * BookConfigurationType, so arguments must not be copied across between the two.
 */
package com.obvibex.photoservice.model.products.calendars

import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductSize
import com.obvibex.photoservice.data.products.catalog.ProductGroupIds
import com.obvibex.photoservice.data.products.catalog.ProductIds

/**
 * One calendar product: its id, price group, format, size and finish.
 */
enum class CalendarConfigurationType(
    val id: Long,
    val groupId: Int,
    val productFormat: ProductFormat,
    val productSize: ProductSize,
    val finish: CalendarFinish,
) {
    /**
     * Both desk calendars use SIZE_29_7X10_5 and differ only in id, group and finish. If their
     * finishes share a family, each one's calendarFinishes lists both.
     */
    DESK_29X10_LANDSCAPE_SILK_MATT(ProductIds.Calendars.DeskCalendar.DESK_CALENDAR_LANDSCAPE_SILK_MATT_ID, ProductGroupIds.calendars.deskCalendarSilkMatt, ProductFormat.LANDSCAPE, ProductSize.SIZE_29_7X10_5, CalendarFinish.DESK_SILK_MATT),
    DESK_29_10_LANDSCAPE_HIGH_GLOSS(ProductIds.Calendars.DeskCalendar.DESK_CALENDAR_LANDSCAPE_HIGH_GLOSS_ID, ProductGroupIds.calendars.deskCalendarHighGloss, ProductFormat.LANDSCAPE, ProductSize.SIZE_29_7X10_5, CalendarFinish.DESK_HIGH_GLOSS),
    /**
     * The A3 and A4 planners share one group id and one finish, so they differ only in id and
     * size.
     */
    MONTHLY_PLANNER_A3_LANDSCAPE(ProductIds.Calendars.MonthlyPlanner.MONTHLY_PLANNER_A3_LANDSCAPE, ProductGroupIds.calendars.monthlyPlanner, ProductFormat.LANDSCAPE, ProductSize.SIZE_A3, CalendarFinish.MONTHLY_PLANNER_SILK_MATT),
    MONTHLY_PLANNER_A4_LANDSCAPE(ProductIds.Calendars.MonthlyPlanner.MONTHLY_PLANNER_A4_LANDSCAPE, ProductGroupIds.calendars.monthlyPlanner, ProductFormat.LANDSCAPE, ProductSize.SIZE_A4, CalendarFinish.MONTHLY_PLANNER_SILK_MATT),
    /**
     * The A3 and A4 wall calendars, portrait or landscape, share one group per finish:
     * wallCalendarSilkMatt here and wallCalendarHighGloss below. Only the 21x21 square ones have
     * groups of their own.
     */
    WALL_CALENDAR_A3_PORTRAIT_SILK_MATT(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A3_PORTRAIT_SILK_MATT_ID, ProductGroupIds.calendars.wallCalendarSilkMatt, ProductFormat.PORTRAIT, ProductSize.SIZE_A3, CalendarFinish.WALL_SILK_MATT),
    WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A3_LANDSCAPE_SILK_MATT_ID, ProductGroupIds.calendars.wallCalendarSilkMatt, ProductFormat.LANDSCAPE, ProductSize.SIZE_A3, CalendarFinish.WALL_SILK_MATT),
    WALL_CALENDAR_A4_PORTRAIT_SILK_MATT(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A4_PORTRAIT_SILK_MATT_ID, ProductGroupIds.calendars.wallCalendarSilkMatt, ProductFormat.PORTRAIT, ProductSize.SIZE_A4, CalendarFinish.WALL_SILK_MATT),
    WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A4_LANDSCAPE_SILK_MATT_ID, ProductGroupIds.calendars.wallCalendarSilkMatt, ProductFormat.LANDSCAPE, ProductSize.SIZE_A4, CalendarFinish.WALL_SILK_MATT),
    WALL_CALENDAR_21X21_SILK_MATT(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_21X21_SQUARE_SILK_MATT_ID, ProductGroupIds.calendars.wallCalendarSquareSilkMatt, ProductFormat.SQUARE, ProductSize.SIZE_21X21, CalendarFinish.WALL_SILK_MATT),
    WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A3_PORTRAIT_HIGH_GLOSS_ID, ProductGroupIds.calendars.wallCalendarHighGloss, ProductFormat.PORTRAIT, ProductSize.SIZE_A3, CalendarFinish.WALL_HIGH_GLOSS),
    WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A3_LANDSCAPE_HIGH_GLOSS_ID, ProductGroupIds.calendars.wallCalendarHighGloss, ProductFormat.LANDSCAPE, ProductSize.SIZE_A3, CalendarFinish.WALL_HIGH_GLOSS),
    WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A4_PORTRAIT_HIGH_GLOSS_ID, ProductGroupIds.calendars.wallCalendarHighGloss, ProductFormat.PORTRAIT, ProductSize.SIZE_A4, CalendarFinish.WALL_HIGH_GLOSS),
    WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_A4_LANDSCAPE_HIGH_GLOSS_ID, ProductGroupIds.calendars.wallCalendarHighGloss, ProductFormat.LANDSCAPE, ProductSize.SIZE_A4, CalendarFinish.WALL_HIGH_GLOSS),
    WALL_CALENDAR_21X21_HIGH_GLOSS(ProductIds.Calendars.WallCalendar.WALL_CALENDAR_21X21_SQUARE_HIGH_GLOSS_ID, ProductGroupIds.calendars.wallCalendarSquareHighGloss, ProductFormat.SQUARE, ProductSize.SIZE_21X21, CalendarFinish.WALL_HIGH_GLOSS),
    /**
     * The panorama pair alone uses SIZE_60X35, and the two differ only in id, group and finish.
     */
    WALL_CALENDAR_PANORAMA_SILK_MATT(ProductIds.Calendars.WallCalendarPanorama.WALL_CALENDAR_PANORAMA_LANDSCAPE_SILK_MATT_ID, ProductGroupIds.calendars.wallCalendarPanoramaSilkMatt, ProductFormat.LANDSCAPE, ProductSize.SIZE_60X35, CalendarFinish.WALL_PANORAMA_SILK_MATT),
    WALL_CALENDAR_PANORAMA_HIGH_GLOSS(ProductIds.Calendars.WallCalendarPanorama.WALL_CALENDAR_PANORAMA_LANDSCAPE_HIGH_GLOSS_ID, ProductGroupIds.calendars.wallCalendarPanoramaHighGloss, ProductFormat.LANDSCAPE, ProductSize.SIZE_60X35, CalendarFinish.WALL_PANORAMA_HIGH_GLOSS);

    /**
     * Read from the finish, so moving a finish into another family moves this calendar with it.
     */
    val familyId: String
        get() = finish.familyId

    /**
     * Recomputed on each access by scanning every CalendarFinish, in CalendarFinish declaration
     * order.
     */
    val calendarFinishes: List<CalendarFinish>
        get() = CalendarFinish.values().filter { it.familyId == familyId }
}
