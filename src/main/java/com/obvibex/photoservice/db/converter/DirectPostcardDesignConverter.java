/*
 * Converts each DirectPostcardDesign to the integer code kept in the database, and converts back
 * by comparing the stored code with each constant's getCode() in turn.
 */
package com.obvibex.photoservice.db.converter;

import androidx.room.TypeConverter;

import com.obvibex.photoservice.model.directpostcard.DirectPostcardDesign;

public class DirectPostcardDesignConverter {

  @TypeConverter
  public static int toInt(DirectPostcardDesign directPostcardDesign) {
    return directPostcardDesign.getCode();
  }

  @TypeConverter
  public static DirectPostcardDesign toDirectPostcardDesign(int code) {

    if (code == DirectPostcardDesign.FULLSCREEN.getCode()) {
      return DirectPostcardDesign.FULLSCREEN;
    }

    if (code == DirectPostcardDesign.IMAGE_WITH_TITLE.getCode()) {
      return DirectPostcardDesign.IMAGE_WITH_TITLE;
    }

    // Any code other than the two known ones throws, so an unknown stored value stops the read.
    throw new IllegalArgumentException(
            "Could not find corresponding" + DirectPostcardDesign.class.getSimpleName() + " for code: " + code);
  }
}
