/*
 * Maps each CalendarDesign to the integer stored in the database through its getCode() value, and
 * maps a stored code back by comparing it with the code of each known constant in turn.
 */
package com.obvibex.photoservice.db.converter;

import androidx.room.TypeConverter;

import com.obvibex.photoservice.model.calendar.CalendarDesign;

public class CalendarDesignConverter {

  @TypeConverter
  public static int toInt(CalendarDesign calendarDesign) {
    // A null design fails here with NullPointerException, because getCode() is called directly.
    return calendarDesign.getCode();
  }

  @TypeConverter
  public static CalendarDesign toCalendarDesign(int code) {

    if (code == CalendarDesign.BLACK.getCode()) {
      return CalendarDesign.BLACK;
    }

    if (code == CalendarDesign.WHITE.getCode()) {
      return CalendarDesign.WHITE;
    }

    if (code == CalendarDesign.WHITE_WITH_NAMEDAYS.getCode()) {
      return CalendarDesign.WHITE_WITH_NAMEDAYS;
    }

    // A code that matches none of the three constants throws here instead of returning null.
    throw new IllegalArgumentException(
            "Could not find corresponding" + CalendarDesign.class.getSimpleName() + " for code: " + code);
  }
}
