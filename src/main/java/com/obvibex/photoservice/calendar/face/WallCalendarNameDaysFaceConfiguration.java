/*
 * Settings for the wall calendar with name days: its own font, a size only for A4 and A3 portrait,
 * and name days always drawn.
 */
package com.obvibex.photoservice.calendar.face;

import com.obvibex.photoservice.calendar.face.events.CalendarEvent;
import com.obvibex.photoservice.model.calendar.CalendarDesign;

import java.util.List;

public class WallCalendarNameDaysFaceConfiguration extends CalendarFaceConfiguration {

    public WallCalendarNameDaysFaceConfiguration(int calendarFaceFormat,
                                                 CalendarDesign calendarDesign,
                                                 String country,
                                                 String language,
                                                 int startMonth,
                                                 int startYear,
                                                 List<CalendarEvent> holidays,
                                                 List<CalendarEvent> nameDays) {
        super(calendarFaceFormat, calendarDesign, country, language, startMonth, startYear, holidays, nameDays);
        mFontName = "Futura Bk";
        // Unlike the plain wall face, any other format throws IllegalArgumentException.
        // CalendarFaceConfiguration.create therefore fails for WALL_CALENDAR_NAME_DAYS with a
        // landscape, square, panorama or UNDEFINED format.
        switch (calendarFaceFormat) {
            case CalendarFaceFormat.A4_PORTRAIT:
                mWidth = 2527;
                mHeight = 1266;
                break;
            case CalendarFaceFormat.A3_PORTRAIT:
                mWidth = 3532;
                mHeight = 1770;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns true even when nameDays is empty.
     */
    @Override
    public boolean shouldRenderNameDayEvents() {
        return true;
    }
}
