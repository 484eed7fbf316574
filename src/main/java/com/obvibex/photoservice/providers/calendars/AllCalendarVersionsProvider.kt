/*
 * Merges the desk calendar, monthly planner and wall calendar (with panorama) lists from three
 * config providers into one list, then answers questions by product id: format and size
 * membership, finish alternatives, display name and attribute text. Views are lazy filters chained
 * off allCalendars: format lists, then size lists within a format, then id lists that the boolean
 * checks search. Family checks delegate to the providers rather than to the merged list. Name and
 * attribute text read Android string resources through a Context and throw for ids they cannot
 * place.
 */
package com.obvibex.photoservice.providers.calendars

import android.content.Context
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductSize
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationType
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion
import com.obvibex.photoservice.model.products.calendars.CalendarFinish
import com.obvibex.photoservice.providers.calendars.products.DeskCalendarConfigProvider
import com.obvibex.photoservice.providers.calendars.products.MonthlyPlannerConfigProvider
import com.obvibex.photoservice.providers.calendars.products.WallCalendarConfigProvider
import com.obvibex.photoservice.util.ProductSizeWithUnitFormatter

class AllCalendarVersionsProvider(
    private val deskCalendars: DeskCalendarConfigProvider = DeskCalendarConfigProvider(),
    private val monthlyPlanners: MonthlyPlannerConfigProvider = MonthlyPlannerConfigProvider(),
    private val wallCalendars: WallCalendarConfigProvider = WallCalendarConfigProvider()
) {
    /**
     * Built once on first access. The order is desk, then planners, then wall, so if an id appears
     * twice, getCalendar returns the earlier entry.
     */
    val allCalendars: List<CalendarConfigurationVersion> by lazy {
        deskCalendars.deskCalendars +
                monthlyPlanners.monthlyPlanners +
                wallCalendars.allWallCalendarsWithPanorama
    }

    /**
     * Not lazy, so it runs during construction and forces allCalendars, and with it all three
     * provider lists, at that point. Group ids are widened to Long to match isCalendarGroupId's
     * argument, and duplicates are dropped.
     */
    private val calendarGroups = allCalendars.map { it.type.groupId.toLong() }.distinct()

    private val portraitCalendars by lazy { allCalendars.filter { it.type.productFormat == ProductFormat.PORTRAIT } }
    private val landscapeCalendars by lazy { allCalendars.filter { it.type.productFormat == ProductFormat.LANDSCAPE } }
    private val squareCalendars by lazy { allCalendars.filter { it.type.productFormat == ProductFormat.SQUARE } }

    /**
     * Size lists filter the format subsets, so a calendar counts as A3 portrait only if its format
     * is portrait and its size is A3.
     */
    private val calendarsA3Portrait by lazy { portraitCalendars.filter { it.type.productSize == ProductSize.SIZE_A3 } }
    private val calendarsA3Landscape by lazy { landscapeCalendars.filter { it.type.productSize == ProductSize.SIZE_A3 } }

    private val calendarsA4Portrait by lazy { portraitCalendars.filter { it.type.productSize == ProductSize.SIZE_A4 } }
    private val calendarsA4Landscape by lazy { landscapeCalendars.filter { it.type.productSize == ProductSize.SIZE_A4 } }

    private val calendars21x21 by lazy { squareCalendars.filter{ it.type.productSize == ProductSize.SIZE_21X21 } }

    /**
     * Id lists are computed once, so each is-check below is a linear contains over plain ids.
     */
    private val calendarPortraitIds by lazy { portraitCalendars.map { it.id } }

    private val calendarA3PortraitIds by lazy { calendarsA3Portrait.map { it.id } }

    private val calendarA3LandscapeIds by lazy { calendarsA3Landscape.map { it.id } }

    private val calendarA4PortraitIds by lazy { calendarsA4Portrait.map { it.id } }

    private val calendarA4LandscapeIds by lazy { calendarsA4Landscape.map { it.id } }

    private val calendar21x21Ids by lazy { calendars21x21.map { it.id } }

    fun is21x21(productId: Long) = calendar21x21Ids.contains(productId)

    fun isA3Landscape(productId: Long) = calendarA3LandscapeIds.contains(productId)

    fun isA3Portrait(productId: Long) = calendarA3PortraitIds.contains(productId)

    fun isA4Landscape(productId: Long) = calendarA4LandscapeIds.contains(productId)

    fun isA4Portrait(productId: Long) = calendarA4PortraitIds.contains(productId)

    /**
     * Returns every format and size in the finish's family that has this finish, without narrowing
     * to any current product.
     */
    fun getAllCalendarFormatsByFinish(newFinish: CalendarFinish): List<CalendarConfigurationVersion> {
        return allCalendars.filter { it.type.familyId == newFinish.familyId && it.type.finish == newFinish }
    }

    fun getCalendar(productId: Long) = allCalendars.firstOrNull { it.id == productId }

    /**
     * Throws through getCalendarVersionType before the branch if the id is not in allCalendars.
     * Panorama is tested before the wall check, so a panorama id gets the size in cm even if
     * isWallCalendar also matches it. Plain wall calendars use the raw size label. Monthly
     * planners ignore finish and yield "size, format". All others get "sizeInCm, format, finish".
     */
    fun getCalendarAttributes(context: Context, productId: Long, finish: String): String {
        val versionType = getCalendarVersionType(productId)
        val size = versionType.productSize.label
        val sizeWithUnits = ProductSizeWithUnitFormatter.formatWithCm(context, size)
        val formatLabel = context.getString(versionType.productFormat.stringRes)

        return when {
            isWallCalendarPanorama(productId) -> "$sizeWithUnits, $formatLabel, $finish"
            isWallCalendar(productId) -> "$size, $formatLabel, $finish"
            isMonthlyPlanner(productId) -> "$size, $formatLabel"
            else -> "$sizeWithUnits, $formatLabel, $finish"
        }
    }

    /**
     * Branch order gives panorama precedence over wall. Ids matching no family throw
     * IllegalStateException.
     */
    fun getCalendarName(context: Context, productId: Long): String = when {
        isWallCalendarPanorama(productId) -> context.getString(R.string.product_family_wallCalendarPanorama)
        isWallCalendar(productId) -> context.getString(R.string.product_family_wallCalendar)
        isMonthlyPlanner(productId) -> context.getString(R.string.product_family_monthlyPlanner)
        isDeskCalendar(productId) -> context.getString(R.string.product_family_deskCalendar)
        else -> error("Unexpected value: $productId")
    }

    /**
     * The !! throws for an unknown id. Keeps the current product's format and size and swaps only
     * the finish, giving an empty list when that finish has no matching size and format.
     */
    fun getCalendarsByFinish(productId: Long, newFinish: CalendarFinish): List<CalendarConfigurationVersion> {
        val calendar = getCalendar(productId)!!

        return allCalendars.filter {
            it.type.familyId == newFinish.familyId &&
                    it.type.finish == newFinish &&
                    it.type.productFormat == calendar.type.productFormat &&
                    it.type.productSize == calendar.type.productSize
        }
    }

    /**
     * error() throws IllegalStateException naming the id.
     */
    fun getCalendarVersionType(productId: Long): CalendarConfigurationType = getCalendar(productId)?.type
        ?: error("Unexpected value: $productId")

    /**
     * Membership comes from the providers' own checks, not from allCalendars.
     */
    fun isCalendar(productId: Long) = isWallCalendar(productId) || isDeskCalendar(productId) || isMonthlyPlanner(productId)

    fun isCalendarGroupId(groupId: Long) = calendarGroups.contains(groupId)

    fun isDeskCalendar(productId: Long) = deskCalendars.isDeskCalendar(productId)

    /**
     * Scans the landscape objects directly instead of an id list, with the same outcome as an id
     * lookup.
     */
    fun isLandscapeCalendar(productId: Long) = landscapeCalendars.any { it.id == productId }

    fun isMonthlyPlanner(productId: Long) = monthlyPlanners.isMonthlyPlanner(productId)

    fun isPortraitCalendar(productId: Long) = calendarPortraitIds.contains(productId)

    fun isWallCalendar(productId: Long) = wallCalendars.isWallCalendar(productId)

    fun isWallCalendarPanorama(productId: Long) = wallCalendars.isWallCalendarPanorama(productId)
}
