/*
 * Desk calendar settings: a fixed font and a 1600 by 1222 canvas whatever the format, with name
 * days always off.
 */
package com.obvibex.photoservice.calendar.face;

import com.obvibex.photoservice.calendar.face.events.CalendarEvent;
import com.obvibex.photoservice.model.calendar.CalendarDesign;

import java.util.List;

public class DeskCalendarFaceConfiguration extends CalendarFaceConfiguration {

    public DeskCalendarFaceConfiguration(int calendarFaceFormat,
                                         CalendarDesign calendarDesign,
                                         String country,
                                         String language,
                                         int startMonth,
                                         int startYear,
                                         List<CalendarEvent> holidays,
                                         List<CalendarEvent> nameDays) {
        super(calendarFaceFormat, calendarDesign, country, language, startMonth, startYear, holidays, nameDays);

        mFontName = "Trebuchet MS";
        // The size ignores calendarFaceFormat, unlike the other subclasses.
        mWidth = 1600;
        mHeight = 1222;
    }

    /**
     * Overrides the base rule, so even a non-empty nameDays list draws nothing on this face.
     */
    @Override
    public boolean shouldRenderNameDayEvents() {
        return false; //no names on desk calendar
    }
}
