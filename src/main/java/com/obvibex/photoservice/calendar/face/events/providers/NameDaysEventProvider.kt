/*
 * Builds name-day calendar events for one language across several calendar years. For each year it
 * passes the year rounded down to a multiple of five to NamedaysResourceLoader as the resource
 * key, parses the loaded strings with EventsResourceParser, and turns each event's date text into
 * a CalendarEvent placed in the requested year. Dates that do not exist in that year are dropped.
 */
package com.obvibex.photoservice.calendar.face.events.providers

import android.content.Context
import com.obvibex.photoservice.calendar.face.events.CalendarEvent
import com.obvibex.photoservice.calendar.face.events.Event
import com.obvibex.photoservice.calendar.face.events.EventsResourceParser
import com.obvibex.photoservice.calendar.face.events.loaders.NamedaysResourceLoader
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import org.threeten.bp.MonthDay
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class NameDaysEventProvider(
        private val namedaysResourceLoader: NamedaysResourceLoader,
        private val eventsParser: EventsResourceParser
) {

    companion object {
        fun create(context: Context): NameDaysEventProvider {
            val namedaysResourceLoader = NamedaysResourceLoader(context.resources)
            val eventsParser = EventsResourceParser()
            return NameDaysEventProvider(namedaysResourceLoader, eventsParser)
        }
    }

    /**
     * ROOT locale keeps parsing independent of the device locale, and single-letter d and M accept
     * unpadded values such as "5.3.2020".
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d.M.yyyy", Locale.ROOT)

    fun loadNameDaysFor(language: String, years: List<Int>): List<CalendarEvent> {
        return years
                .flatMap { year ->
                    val nameDaysResId = calculateNameDayYear(year)
                    val nameDaysRaw = namedaysResourceLoader.loadStringArrayResource(nameDaysResId)
                    val parsedEvents = eventsParser.parseAsEvents(nameDaysRaw, language)
                    parsedEvents.asCalendarEvents(year)
                }
    }

    private fun calculateNameDayYear(calendarYear: Int): Int {
        return calendarYear - (calendarYear % 5)
    }

    private fun List<Event>.asCalendarEvents(year: Int): List<CalendarEvent> {
        return this.mapNotNull { event ->
            val date = event.date.stringToDate()
            // Only the day and month of the parsed date are kept; the year stored in the resource
            // string is replaced.
            val localDate = date
                    .withYear(year)

            // Checked on the parsed date, so that e.g. Feb 29 is skipped in non-leap years
            val monthDay = MonthDay.from(date)
            if (!monthDay.isValidYear(year)) {
                return@mapNotNull null
            }

            CalendarEvent(localDate.toJavaDate(), event.name)
        }
    }

    /**
     * A malformed date string throws here, and nothing catches it, so it aborts the whole
     * loadNameDaysFor call.
     */
    @Throws(DateTimeException::class)
    private fun String.stringToDate(): LocalDate {
        return LocalDate.parse(this, dateFormatter)
    }

}
