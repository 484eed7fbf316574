/*
 * Converts a SquarePrintsDesign to its integer code for storage and back. Only the codes of
 * FULLSCREEN and WITH_WHITE_BORDER are accepted on the way back.
 */
package com.obvibex.photoservice.db.converter;

import androidx.room.TypeConverter;

import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsDesign;

public class SquarePrintsDesignConverter {

  @TypeConverter
  public static int toInt(SquarePrintsDesign design) {
    // A null design fails here with NullPointerException, because getCode() is called directly.
    return design.getCode();
  }

  @TypeConverter
  public static SquarePrintsDesign toSquarePrintsDesign(int code) {
    if (code == SquarePrintsDesign.FULLSCREEN.getCode()) {
      return SquarePrintsDesign.FULLSCREEN;
    }

    if (code == SquarePrintsDesign.WITH_WHITE_BORDER.getCode()) {
      return SquarePrintsDesign.WITH_WHITE_BORDER;
    }

    throw new IllegalArgumentException(
            "Could not find corresponding" + SquarePrintsDesign.class.getSimpleName() + " for code: " + code);
  }
}
