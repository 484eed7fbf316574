/*
 * Builds the page configuration for one page of a calendar project: page index 0 always becomes a
 * cover config and every other index becomes an inner month-page config. Both kinds look up their
 * CalendarPageDefinition by product ID through the definitions instance this builder holds.
 * createPageConfig first copies the image and text configs of the given row elements into a
 * CalendarRowConfig, and for month pages it also renders a calendar face drawable.
 * createCalendarPageConfig takes a shorter path, with an empty row config and no face drawable.
 */
package com.obvibex.photoservice.calendar.rendering

import android.content.Context

import com.obvibex.photoservice.calendar.drawable.CalendarFaceDrawable
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceUtils
import com.obvibex.photoservice.calendar.model.CalendarRowConfig
import com.obvibex.photoservice.calendar.model.CalendarRowElements
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.model.calendar.CalendarProject
import com.obvibex.photoservice.providers.definitions.calendars.CalendarPageDefinitions
import com.obvibex.photoservice.rendering.PageConfig
import com.yalantis.ucrop.model.ParcelableDrawable

class CalendarPageBuilder {

    /**
     * Created once per builder and used by both the cover and the month-page factory methods for
     * the definition lookup.
     */
    private val calendarPageDefinitions = CalendarPageDefinitions()

    /**
     * Only the product ID is read from metaProject, and only the design from calendarProject; for
     * example, pageIndex 0 yields a cover config and pageIndex 3 an inner config whose face
     * drawable is null.
     */
    fun createCalendarPageConfig(metaProject: MetaProject, calendarProject: CalendarProject, pageIndex: Int): CalendarPageConfig {
        val productId = metaProject.productId
        return if (pageIndex == 0) {
            createTitlePageConfig(productId, pageIndex, CalendarRowConfig(), calendarProject.calendarDesign)
        } else {
            val calendarRowConfig = CalendarRowConfig()
            createMonthPageConfig(productId, calendarRowConfig, calendarProject.calendarDesign, null, pageIndex)
        }
    }

    fun createPageConfig(context: Context,
                         productId: Long,
                         calendarFaceConfiguration: CalendarFaceConfiguration,
                         rowElements: CalendarRowElements,
                         pageIndex: Int, project: CalendarProject): PageConfig {
        val calendarDesign = project.calendarDesign
        // Built before the branch so that cover and month pages alike carry the images and texts
        // of the row elements.
        val calendarRowConfig = createRowConfigs(rowElements)
        return if (pageIndex == 0) {
            createTitlePageConfig(productId, pageIndex, calendarRowConfig, calendarDesign)
        } else {
            val calendarFaceType = CalendarFaceUtils.getFaceType(productId, calendarDesign)
            // The face index is pageIndex - 1 because index 0 is the cover, so page 1 renders face
            // 0 and page 12 renders face 11.
            val faceConfigurationDrawable = CalendarFaceDrawable.create(context,
                    calendarFaceType,
                    calendarFaceConfiguration,
                    pageIndex - 1)
            createMonthPageConfig(productId, calendarRowConfig, calendarDesign, faceConfigurationDrawable, pageIndex)
        }
    }

    /**
     * Adds the image configs in the order of pageImages, then the text configs in the order of
     * pageTexts; empty lists give an empty row config.
     */
    private fun createRowConfigs(rowElements: CalendarRowElements): CalendarRowConfig {
        val calendarRowConfig = CalendarRowConfig()

        rowElements.pageImages
                .map { it.imageConfig }
                .forEach {
                    calendarRowConfig.addPageImage(it)
                }

        rowElements.pageTexts
                .map { it.textConfig }
                .forEach {
                    calendarRowConfig.addPageText(it)
                }

        return calendarRowConfig
    }

    /**
     * The pageIndex is passed through unchanged, so callers decide which index counts as the
     * cover.
     */
    fun createTitlePageConfig(productId: Long,
                              pageIndex: Int,
                              coverElements: CalendarRowConfig,
                              calendarDesign: CalendarDesign): CalendarCoverPageConfig {
        val calendarPageDefinition = calendarPageDefinitions.getPageDefinition(productId)

        return CalendarCoverPageConfig(
                productId, calendarDesign, calendarPageDefinition, coverElements, pageIndex)
    }

    /**
     * calendarFaceDrawable may be null, as createCalendarPageConfig passes it.
     */
    fun createMonthPageConfig(productId: Long,
                              monthElements: CalendarRowConfig,
                              calendarDesign: CalendarDesign,
                              calendarFaceDrawable: ParcelableDrawable?,
                              pageIndex: Int): CalendarInnerPageConfig {
        val calendarPageDefinition = calendarPageDefinitions.getPageDefinition(productId)

        return CalendarInnerPageConfig(productId, calendarDesign, calendarPageDefinition, monthElements, calendarFaceDrawable, pageIndex)
    }
}
