/*
 * Defines four calendar product families as a singleton and exposes them through products in a
 * fixed order. Each family pairs resource ids for title, description, images and bullet points
 * with one list from CalendarsConfiguration. That list is sorted by the sortedBy extension, with a
 * default size chosen per family. All families are created once, when the object is first
 * accessed, and shared by every caller.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.CalendarsConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId

object CalendarFamily {

    /**
     * Wall calendars pass L as the default size and carry three bullet points. As in every family
     * here, the positional true must stay in its seventh slot, after previewImagesResIds, for
     * Kotlin to accept it among named arguments.
     */
    private val wallCalendars = ProductFamily(
        id = "wallCalendar",
        tracking = ProductFamilyTrackingId.Calendars.wallCalendar,
        titleResId = R.string.product_family_wallCalendar,
        descriptionShortResId = R.string.product_family_wallCalendar_description,
        imageResId = R.drawable.product_family_calendars_wallcalendar_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_calendars_wallcalendar_detail2,
            R.drawable.product_family_calendars_wallcalendar_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_wallCalendar_bulletPoint_1,
            R.string.product_family_wallCalendar_bulletPoint_2,
            R.string.product_family_wallCalendar_bulletPoint_3
        ),
        products = CalendarsConfiguration.wallCalendars.sortedBy(defaultSize = ProductShirtSize.L),
    )

    /**
     * The panorama family is the only one with XL as its default size and a single preview image.
     * Its id is the wallCalendar id plus a .panorama suffix, and that suffix is the only thing
     * that sets the two ids apart.
     */
    private val wallCalendarsPanorama = ProductFamily(
        id = "wallCalendar.panorama",
        tracking = ProductFamilyTrackingId.Calendars.wallCalendarPanorama,
        titleResId = R.string.product_family_wallCalendarPanorama,
        descriptionShortResId = R.string.product_family_wallCalendarPanorama_description,
        imageResId = R.drawable.product_family_calendars_wallcalendarpanorama_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_calendars_wallcalendarpanorama_detail2
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_wallCalendarPanorama_bulletPoint_1,
            R.string.product_family_wallCalendarPanorama_bulletPoint_2,
            R.string.product_family_wallCalendarPanorama_bulletPoint_3
        ),
        products = CalendarsConfiguration.wallCalendarsPanorama.sortedBy(defaultSize = ProductShirtSize.XL),
    )

    /**
     * Monthly planners mirror the wall calendar setup, including the L default size, but draw
     * their products from CalendarsConfiguration.monthlyPlanners.
     */
    private val monthlyPlanners = ProductFamily(
        id = "monthlyPlanner",
        tracking = ProductFamilyTrackingId.Calendars.monthlyPlanner,
        titleResId = R.string.product_family_monthlyPlanner,
        descriptionShortResId = R.string.product_family_monthlyPlanner_description,
        imageResId = R.drawable.product_family_calendars_monthlyplanner_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_calendars_monthlyplanner_detail2,
            R.drawable.product_family_calendars_monthlyplanner_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_monthlyPlanner_bulletPoint_1,
            R.string.product_family_monthlyPlanner_bulletPoint_2,
            R.string.product_family_monthlyPlanner_bulletPoint_3
        ),
        products = CalendarsConfiguration.monthlyPlanners.sortedBy(defaultSize = ProductShirtSize.L),
    )

    /**
     * Desk calendars are the only family here sorted with M as the default size.
     */
    private val deskCalendars = ProductFamily(
        id = "deskCalendar",
        tracking = ProductFamilyTrackingId.Calendars.deskCalendar,
        titleResId = R.string.product_family_deskCalendar,
        descriptionShortResId = R.string.product_family_deskCalendar_description,
        imageResId = R.drawable.product_family_calendars_deskcalendar_detail1,
        previewImagesResIds = listOf(
            R.drawable.product_family_calendars_deskcalendar_detail2,
            R.drawable.product_family_calendars_deskcalendar_detail3
        ),
        true,
        bulletPointsResIds = listOf(
            R.string.product_family_deskCalendar_bulletPoint_1,
            R.string.product_family_deskCalendar_bulletPoint_2,
            R.string.product_family_deskCalendar_bulletPoint_3
        ),
        products = CalendarsConfiguration.deskCalendars.sortedBy(defaultSize = ProductShirtSize.M),
    )

    /**
     * Built fresh on each read from the same four shared families. The order wall, monthly,
     * panorama, desk comes from this list, not from the declaration order of the fields.
     */
    val products: List<ProductFamily>
        get() = listOf(
            wallCalendars,
            monthlyPlanners,
            wallCalendarsPanorama,
            deskCalendars
        )
}
