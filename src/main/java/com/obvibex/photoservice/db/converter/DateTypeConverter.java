/*
 * Stores a Date as its millisecond timestamp and rebuilds it from that number; null stays null in
 * both directions.
 */
package com.obvibex.photoservice.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateTypeConverter {
  @TypeConverter
  public static Date toProjectType(Long timestamp) {
    return timestamp == null ? null : new Date(timestamp);
  }

  @TypeConverter
  public static Long toLong(Date date) {
    return date == null ? null : date.getTime();
  }
}
