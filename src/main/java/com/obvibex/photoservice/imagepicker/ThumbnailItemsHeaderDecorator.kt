/*
 * Sorts thumbnails newest first and inserts a header before each new calendar day at the injected
 * zone offset, so items A and B from one day and C from the day before become header, A, B,
 * header, C. Header text joins the abbreviated weekday and the long localized date, and each
 * header's flags are set once its group closes.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.imagepicker.model.Thumbnail
import com.obvibex.photoservice.imagepicker.model.ThumbnailHeaderItem
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem
import com.obvibex.photoservice.providers.locale.LocaleProvider
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

class ThumbnailItemsHeaderDecorator @Inject constructor(
    localeProvider: LocaleProvider,
    private val zoneOffset: ZoneOffset,
) {
    private val headerWeekdayFormat = DateTimeFormatter
        .ofPattern("EEE", localeProvider.displayLocale)
        .withZone(zoneOffset)

    private val headerDateFormat = DateTimeFormatter
        .ofLocalizedDate(FormatStyle.LONG)
        .withLocale(localeProvider.displayLocale)
        .withZone(zoneOffset)

    /**
     * Returns null when the item shares the current header's date. Sorting keeps each day's items
     * together, so checking only the last header is enough to avoid duplicates.
     */
    private fun createHeaderIfNeeded(currentHeader: ThumbnailHeaderItem?, thumbnailItem: ThumbnailItem): ThumbnailHeaderItem? {
        val headerDate = localDateWithZoneOffsetFrom(thumbnailItem.creationDate)

        if (currentHeader != null && headerDate == localDateWithZoneOffsetFrom(currentHeader.epochMillis)) return null

        val headerText = "${headerWeekdayFormat.format(headerDate)}, ${headerDateFormat.format(headerDate)}"
        return ThumbnailHeaderItem(headerText, headerDate.toEpochMillisWithSystemDefaultOffset())
    }

    private fun localDateWithZoneOffsetFrom(epochMillis: Long): LocalDate =
        LocalDate.from(ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zoneOffset))

    // Groups the items by day, newest first. A header is checked when all of its items are checked,
    // and enabled unless every one of its items is used in a project.
    fun addHeadersToItems(thumbnailItems: List<ThumbnailItem>): List<Thumbnail> {
        val resultList = mutableListOf<Thumbnail>()
        var currentHeader: ThumbnailHeaderItem? = null
        // Both flags start true for each group and only turn false, on an unchecked item or on one
        // whose usedInProjectCounter is zero.
        var userSelectedAllItemsWithinHeader = true
        var noneItemsInUseWithinHeader = true

        thumbnailItems
            .sortedByDescending { it.creationDate }
            .forEach { thumb ->
                val header = createHeaderIfNeeded(currentHeader, thumb)
                // A new header closes the previous group, so that group's flags are written before
                // the reset. The first header has no group to close.
                if (header != null && currentHeader != null) {
                    currentHeader?.isChecked = userSelectedAllItemsWithinHeader
                    currentHeader?.isEnabled = !noneItemsInUseWithinHeader
                    userSelectedAllItemsWithinHeader = true
                    noneItemsInUseWithinHeader = true
                }

                // These run after the reset, so the current item counts toward its own group.
                if (!thumb.isChecked) userSelectedAllItemsWithinHeader = false
                if (thumb.usedInProjectCounter == 0) noneItemsInUseWithinHeader = false
                if (header != null) {
                    resultList.add(header)
                    currentHeader = header
                }
                resultList.add(thumb)
            }

        // No following header closes the last group, so it is closed here. With empty input
        // currentHeader stays null and the result is empty.
        currentHeader?.isChecked = userSelectedAllItemsWithinHeader
        currentHeader?.isEnabled = !noneItemsInUseWithinHeader

        return resultList
    }


    private fun LocalDate.toEpochMillisWithSystemDefaultOffset(): Long {
        // The date's midnight at the zone offset, so reading the millis back gives the same date.
        return atStartOfDay().toInstant(zoneOffset).toEpochMilli()
    }
}
