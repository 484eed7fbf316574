/*
 * Builds the monthly planner's cover and month-page layouts with the layouts builder and exposes
 * the first of each.
 */
package com.obvibex.photoservice.calendar.designs

import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservices.roomforproducts.R

object MonthlyPlannerDesigns {

    private val coverLayouts: List<PageDesign> = layouts {
        Cover(
            PageDesignResources.ids.calendars.layout_202107_monthly_planner_cover_i1_t1_01_all,
            R.drawable.layout_202107_monthly_planner_cover_i1_t1_01_all) {

            Image(0, 50, 0, 13)
            Text(8, 89, 8, 2)
        }
    }

    private val pageLayouts: List<PageDesign> = layouts {
        // Reuses the desk calendar's single-page layout ID and drawable, but passes different
        // Image and Month arguments.
        Single(
            PageDesignResources.ids.calendars.layout_202107_calendar_single_i1_t0_01_all,
            R.drawable.layout_202107_calendar_single_i1_t0_01_all
        ) {
            Image(0, 0, 0, 50)
            Month(0, 50, 0, 0)
        }
    }

    /**
     * These must stay below the lists they read, since object properties initialise in declaration
     * order and first() fails on an empty list.
     */
    val firstCoverLayout: PageDesign = coverLayouts.first()
    val firstPageLayout: PageDesign = pageLayouts.first()
}
