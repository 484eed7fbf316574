/*
 * Wall calendar settings. The canvas width and height are chosen from six print formats, and name
 * days are never drawn. Any other format, including UNDEFINED and the desk or planner codes,
 * leaves the size at 0 rather than failing.
 */
package com.obvibex.photoservice.calendar.face;

import com.obvibex.photoservice.calendar.face.events.CalendarEvent;
import com.obvibex.photoservice.model.calendar.CalendarDesign;

import java.util.List;

public class WallCalendarFaceConfiguration extends CalendarFaceConfiguration {

    public WallCalendarFaceConfiguration(int calendarFaceFormat,
                                         CalendarDesign calendarDesign,
                                         String country,
                                         String language,
                                         int startMonth,
                                         int startYear,
                                         List<CalendarEvent> holidays,
                                         List<CalendarEvent> nameDays) {
        super(calendarFaceFormat, calendarDesign, country, language, startMonth, startYear, holidays, nameDays);

        mFontName = "Trebuchet MS";

        // Each of the six formats gets its own fixed size. The switch has no default, so an
        // unlisted format keeps the 0 width and height from field initialisation.
        switch (calendarFaceFormat) {
            case CalendarFaceFormat.A3_PORTRAIT:
                mWidth = 3529;
                mHeight = 1764;
                break;
            case CalendarFaceFormat.A3_LANDSCAPE:
                mWidth = 4985;
                mHeight = 500;
                break;
            case CalendarFaceFormat.SQUARE_21x21:
                mWidth = 2551;
                mHeight = 460;
                break;
            case CalendarFaceFormat.PANORAMA:
                mWidth = 7134;
                mHeight = 561;
                break;
            case CalendarFaceFormat.A4_PORTRAIT:
                mWidth = 2525;
                mHeight = 1262;
                break;
            case CalendarFaceFormat.A4_LANDSCAPE:
                mWidth = 3555;
                mHeight = 357;
                break;
        }
    }

    /**
     * Overrides the base rule, so a non-empty nameDays list still isn't drawn here; the name-day
     * face uses its own configuration type.
     */
    @Override
    public boolean shouldRenderNameDayEvents() {
        return false;
    }
}
