/*
 * Kinds of calendar face; each selects a configuration subclass and a drawable.
 */
package com.obvibex.photoservice.calendar.face;

public enum CalendarFaceType {

    DESK_CALENDAR, MONTHLY_PLANNER, WALL_CALENDAR, WALL_CALENDAR_NAME_DAYS
}
