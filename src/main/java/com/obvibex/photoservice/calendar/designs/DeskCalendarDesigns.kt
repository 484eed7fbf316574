/*
 * Builds the desk calendar's cover and month-page layouts with the layouts builder and exposes the
 * first of each.
 */
package com.obvibex.photoservice.calendar.designs

import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservices.roomforproducts.R

object DeskCalendarDesigns {

    /**
     * Object properties initialise in declaration order, so these lists must stay above the
     * properties that call first() on them.
     */
    private val coverLayouts: List<PageDesign> = layouts {
        Cover(
            PageDesignResources.ids.calendars.layout_202107_desk_calendar_cover_i3_t1_01,
            R.drawable.layout_202107_desk_calendar_cover_i3_t1_01) {

            // The three cover images share their second and fourth arguments, and the outer two
            // swap their first and third.
            Image(2, 12, 68, 24)
            Image(35, 12, 35, 24)
            Image(68, 12, 2, 24)
            Text(8, 80, 8, 4)
        }
    }

    private val pageLayouts: List<PageDesign> = layouts {
        Single(
            PageDesignResources.ids.calendars.layout_202107_calendar_single_i1_t0_01_all,
            R.drawable.layout_202107_calendar_single_i1_t0_01_all
        ) {
            Image(0, 0, 46, 0)
            Month(54, 0, 0, 0)
        }
    }

    /**
     * first() throws NoSuchElementException on an empty list, so each builder block must produce
     * at least one design.
     */
    val firstCoverLayout: PageDesign = coverLayouts.first()
    val firstPageLayout: PageDesign = pageLayouts.first()
}
