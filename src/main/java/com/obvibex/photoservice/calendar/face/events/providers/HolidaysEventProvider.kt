/*
 * Turns a country's holiday definitions into dated CalendarEvents for each requested year.
 * loadHolidaysFor loads the country's string array and parses it into name and date pairs for the
 * language. It then sends each date string through createDate, which computes a movable feast from
 * Easter, resolves a weekday relative to a fixed date, or parses a plain dd.MM date. Definitions
 * that yield no date are dropped.
 */
package com.obvibex.photoservice.calendar.face.events.providers

import com.obvibex.photoservice.calendar.face.events.CalendarEvent
import com.obvibex.photoservice.calendar.face.events.EventsResourceParser
import com.obvibex.photoservice.calendar.face.events.loaders.HolidayResourceLoader
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class HolidaysEventProvider @Inject constructor(
    private val holidayResourceLoader: HolidayResourceLoader,
    private val eventsParser: EventsResourceParser,
) {

    /**
     * Shared by every parse. The pattern needs a full dd.MM.yyyy string, which is why
     * six-character dates get the year appended first.
     */
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)

    /**
     * Prefix checks come first so EASTERSUNDAY and MARDIGRAS keys can carry a signed day offset.
     * The other named feasts must match exactly, and anything else is treated as a reference-point
     * or plain date.
     */
    private fun createDate(dateName: String, year: Int): Date? {
        return if (dateName.startsWith(EASTERSUNDAY)) {
            parseAsEsterSunday(year, dateName)
        } else if (dateName.startsWith(MARDIGRAS)) {
            parseAsMarigras(dateName, year)
        } else if (dateName == MOTHERSDAY_SV) {
            getMothersDayInSweden(year).time
        } else if (dateName == CANDLEMAS) {
            getCandlemasDay(year).time
        } else if (dateName == ANNUNTIATIO_DOMINI) {
            getAnnunciation(year).time
        } else {
            handleDateRefferencePoint(dateName, year)
        }
    }

    /**
     * Starts from the first Sunday on or after 22 March and moves it off Easter and Palm Sunday.
     * For 2024, 22 March is a Friday, so the Sunday is 24 March. That equals Easter (31 March)
     * minus 7, so the result is 17 March.
     */
    private fun getAnnunciation(year: Int): Calendar {
        val annunciation = Calendar.getInstance(Locale.ROOT).apply {
            set(year, Calendar.MARCH, 22) // 3 months since months counts from 0
        }

        while (annunciation.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
            annunciation.add(Calendar.DATE, 1)

        val easterSundayCalendar = getEasterSunday(year)

        // Comparing day of year together with year pins a single date. A Sunday that lands on
        // Easter itself goes back two weeks.
        if ((annunciation.get(Calendar.DAY_OF_YEAR)
                    == easterSundayCalendar.get(Calendar.DAY_OF_YEAR))
            && (annunciation.get(Calendar.YEAR) == easterSundayCalendar.get(Calendar.YEAR))
        ) {
            annunciation.add(Calendar.DATE, -14)
        } else {
            // Easter's Calendar is used only for comparison here, so it is shifted to Palm Sunday
            // in place.
            easterSundayCalendar.add(Calendar.DATE, -7)
            if ((annunciation.get(Calendar.DAY_OF_YEAR)
                        == easterSundayCalendar.get(Calendar.DAY_OF_YEAR))
                && (annunciation.get(Calendar.YEAR) == easterSundayCalendar.get(Calendar.YEAR))
            ) {
                annunciation.add(Calendar.DATE, -7)
            }
        }
        return annunciation
    }

    /**
     * Takes the first Sunday on or after 2 February and moves it a week earlier when it coincides
     * with the Sunday two days before Mardi Gras.
     */
    private fun getCandlemasDay(year: Int): Calendar {
        val candlemasDay = Calendar.getInstance(Locale.ROOT).apply {
            set(year, Calendar.FEBRUARY, 2) // 2 months since months counts from 0
        }
        while (candlemasDay.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
            candlemasDay.add(Calendar.DATE, 1)

        val mardiGrasCalendar = getMardiGras(year)
        mardiGrasCalendar.add(Calendar.DATE, -2)

        if ((candlemasDay.get(Calendar.DAY_OF_YEAR)
                    == mardiGrasCalendar.get(Calendar.DAY_OF_YEAR))
            && (candlemasDay.get(Calendar.YEAR) == mardiGrasCalendar.get(Calendar.YEAR))
        ) {
            candlemasDay.add(Calendar.DATE, -7) // one week earlier
        }
        return candlemasDay
    }

    // Anonymous Gregorian algorithm for the date of Easter Sunday
    private fun getEasterSunday(year: Int): Calendar {
        // Uses integer arithmetic only. For 2024: a=10, b=20, c=24, g=6, h=4, k=0, l=5, and the
        // 451 term is 0. So monthAndDay=123, month=3 and day=31, which is 31 March.
        val a = year % 19
        val b = year / 100
        val c = year % 100
        val e = b % 4
        val g = (b - (b + 8) / 25 + 1) / 3
        val h = (a * 19 + b - b / 4 - g + 15) % 30
        val k = c % 4
        val l = (e * 2 + 32 + c / 4 * 2 - h - k) % 7
        val monthAndDay = h + l - (a + h * 11 + l * 22) / 451 * 7 + 114
        val month = monthAndDay / 31
        val day = monthAndDay % 31 + 1
        val easterSunday = Calendar.getInstance(Locale.ROOT)
        // month is 1-based here, while Calendar months count from 0. Only the date fields are set,
        // so the time of day stays as it was when getInstance was called.
        easterSunday.set(year, month - 1, day)
        return easterSunday
    }

    private fun getMardiGras(year: Int): Calendar {
        val easterSunday = getEasterSunday(year)
        // Forty-nine days is seven weeks, so this lands on a Sunday, and the loop stops two days
        // later on Tuesday, 47 days before Easter. For 2024 that is 13 February.
        easterSunday.add(Calendar.DATE, -49)
        while (easterSunday.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY)
            easterSunday.add(Calendar.DATE, 1)
        return easterSunday
    }

    private fun getMothersDayInSweden(year: Int): Calendar {
        val mothersDaySweden = Calendar.getInstance(Locale.ROOT).apply {
            set(year, Calendar.JUNE, 1) // 6 months since months counts from 0
        }
        mothersDaySweden.add(Calendar.DATE, -1) // the day before the 1st June
        // go to the last Sunday of May
        mothersDaySweden.add(Calendar.DATE, -(mothersDaySweden.get(Calendar.DAY_OF_WEEK) - 1))
        return mothersDaySweden
    }

    private fun handleDateRefferencePoint(dateName: String, year: Int): Date? {
        // A definition that mentions _AFTER_ or _BEFORE_ but fails reference-point parsing still
        // gets a plain date attempt.
        if (dateName.contains(AFTER) || dateName.contains(BEFORE)) {
            val dateToReturn = ReferencePointParser().tryDateParsingAsReferencePoint(dateName, year)
            if (dateToReturn != null) {
                return dateToReturn
            }
        }
        return tryNormalDateParsing(dateName, year)
    }

    private fun parseAsEsterSunday(year: Int, dateName: String): Date {
        val easterSunday = getEasterSunday(year)
        // The text after the 12-character EASTERSUNDAY key is a signed day count. EASTERSUNDAY-2
        // yields two days before Easter, and a bare key yields Easter itself.
        val toAdd = dateName.substring(12).let {
            if (it.isEmpty()) 0 else it.toInt()
        }
        easterSunday.add(Calendar.DATE, toAdd)
        return easterSunday.time
    }

    private fun parseAsMarigras(dateName: String, year: Int): Date {
        // Same scheme as Easter, using the 9-character MARDIGRAS key.
        val toAdd = dateName.substring(9).let {
            if (it.isEmpty()) 0 else it.toInt()
        }
        val mardiGras = getMardiGras(year)
        mardiGras.add(Calendar.DATE, toAdd)
        return mardiGras.time
    }

    private fun tryNormalDateParsing(dateName: String, year: Int): Date? {
        var dateToReturn: Date? = null
        try {
            // A six-character dd.MM. definition gets the requested year appended, so 24.12. and
            // 2024 give 24.12.2024. A ten-character one carries its own year, so it yields that
            // same date for every requested year. Any other length returns null, and the event is
            // dropped.
            if (dateName.length == DATE_STRING_SHORT_LENGTH) {
                dateToReturn = stringToDate(dateName + year)
            } else if (dateName.length == DATE_STRING_LONG_LENGTH) {
                dateToReturn = stringToDate(dateName)
            }
        } catch (e: ParseException) {
            val priority = LogPriority.ERROR
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), priority, "Date Parsing failed ${e.asLog()}")
            }
        }
        return dateToReturn
    }

    fun loadHolidaysFor(country: String, language: String, years: List<Int>): List<CalendarEvent> {
        val resource = holidayResourceLoader.loadStringArrayResource(country)
        val parsedEvents = eventsParser.parseAsEvents(resource, language)
        val total = mutableListOf<CalendarEvent>()
        // Parsing happens once and only date resolution repeats per year. The output therefore
        // lists all events of the first year, then all events of the next.
        for (year in years) {
            val events = parsedEvents.mapNotNull { event ->
                createDate(event.date, year)?.let {
                    CalendarEvent(it, event.name)
                }
            }
            total.addAll(events)
        }
        return total
    }

    private fun stringToDate(dateString: String): Date? {
        return dateFormatter.parse(dateString)
    }

    class ReferencePointParser {

        /**
         * Needs at least three underscore-separated parts, such as weekday, direction and date.
         */
        private fun splitDateNameToParts(dateName: String): Array<String>? {
            val parts = dateName.split("_").toTypedArray()
            if (parts.size < 3) {
                val priority = LogPriority.ERROR
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), priority, "Don't know how to interpret: $dateName.")
                }
                return null
            } else {
                return parts
            }
        }

        fun tryDateParsingAsReferencePoint(dateName: String, year: Int): Date? {
            // Steps move forward one day for _AFTER_ and backward for _BEFORE_. If both appear,
            // BEFORE wins.
            var afterOrBefore = 1
            if (dateName.contains(BEFORE)) {
                afterOrBefore = -1
            }
            val dateParts = splitDateNameToParts(dateName) ?: return null
            // A leading NO part marks the form NO_weekday_direction_date, which moves the weekday
            // name to the second part.
            val isNo = dateParts[0] == "NO"

            val weekDayName = dateParts[if (isNo) 1 else 0]
            if (!WEEKDAY_NAMES.contains(weekDayName)) {
                val priority = LogPriority.ERROR
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), priority, "Unknown weekDay name $weekDayName.")
                }
                return null
            }

            // WEEKDAY_NAMES lists Sunday first, so index plus one equals Calendar.SUNDAY through
            // Calendar.SATURDAY.
            val weekDayNumber = WEEKDAY_NAMES.indexOf(weekDayName) + 1 // +1 for Calendar values

            // The last part must begin with dd.MM, optionally followed by a signed day offset. For
            // example, 20.06-1 gives day 20, month 6 and offset -1.
            val dateMainFormat = dateParts[dateParts.size - 1]
            val day = dateMainFormat.substring(0, 2).toInt()
            val month = dateMainFormat.substring(3, 5).toInt()
            val toAdd = dateMainFormat.substring(6).let {
                if (it.isEmpty()) 0 else it.toInt()
            }

            val calendar = Calendar.getInstance(Locale.ROOT).apply { set(year, month - 1, day) }
            // The reference date itself is never the result, because the search starts one day
            // past it in the chosen direction.
            calendar.add(Calendar.DATE, afterOrBefore)
            // With NO, the day next to the reference date is used unless it is the named weekday,
            // in which case one more step is taken. For example, NO_SUNDAY_AFTER_24.12 in a year
            // where 25 December is a Sunday gives 26 December.
            if (isNo) {
                val isTheProperDay = calendar.get(Calendar.DAY_OF_WEEK) == weekDayNumber
                if (isTheProperDay) {
                    calendar.add(Calendar.DATE, afterOrBefore) // add one more day
                }
            } else { // we search for the first occurrence of the weekday
                // Walks to the nearest named weekday strictly after or before the reference date.
                // SATURDAY_AFTER_20.06 gives the first Saturday from 21 June on.
                while (calendar.get(Calendar.DAY_OF_WEEK) != weekDayNumber) {
                    calendar.add(Calendar.DATE, afterOrBefore)
                }
            }
            // The offset is applied last, to the day that was found.
            calendar.add(Calendar.DATE, toAdd)
            return calendar.time
        }
    }
}
