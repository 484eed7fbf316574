/*
 * Answers whether a product id names one of the two landscape monthly planner configurations by
 * matching it against ids taken from the list when the provider is constructed.
 */
package com.obvibex.photoservice.providers.calendars.products

import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationType
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion

class MonthlyPlannerConfigProvider {
    val monthlyPlanners = listOf(
        CalendarConfigurationVersion(CalendarConfigurationType.MONTHLY_PLANNER_A3_LANDSCAPE),
        CalendarConfigurationVersion(CalendarConfigurationType.MONTHLY_PLANNER_A4_LANDSCAPE)
    )

    /**
     * This list is private, unlike the desk calendar ids, so callers can test membership only
     * through isMonthlyPlanner.
     */
    private val monthlyPlannerIds = monthlyPlanners.map { it.id }

    fun isMonthlyPlanner(productId: Long): Boolean {
        return monthlyPlannerIds.contains(productId)
    }
}
