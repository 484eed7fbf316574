/*
 * Translates each SiggBottleDesign constant to the integer saved in the database and back. Reading
 * tests the stored code against the getCode() of the six known designs in order and returns the
 * first match.
 */
package com.obvibex.photoservice.db.converter;

import androidx.room.TypeConverter;

import com.obvibex.photoservice.siggbottle.SiggBottleDesign;

public class SiggBottleDesignConverter {

  @TypeConverter
  public static int toInt(SiggBottleDesign siggBottleDesign) {
    return siggBottleDesign.getCode();
  }

  @TypeConverter
  public static SiggBottleDesign toSiggBottleDesign(int code) {

    if (code == SiggBottleDesign.IMAGE_TEXT_1.getCode()) {
      return SiggBottleDesign.IMAGE_TEXT_1;
    }

    if (code == SiggBottleDesign.IMAGE_TEXT_2.getCode()) {
      return SiggBottleDesign.IMAGE_TEXT_2;
    }

    if (code == SiggBottleDesign.ONE_IMAGE_1.getCode()) {
      return SiggBottleDesign.ONE_IMAGE_1;
    }

    if (code == SiggBottleDesign.ONE_IMAGE_2.getCode()) {
      return SiggBottleDesign.ONE_IMAGE_2;
    }

    if (code == SiggBottleDesign.TWO_IMAGES.getCode()) {
      return SiggBottleDesign.TWO_IMAGES;
    }

    if (code == SiggBottleDesign.ONLY_TEXT.getCode()) {
      return SiggBottleDesign.ONLY_TEXT;
    }

    // When none of the six matches, this throws IllegalArgumentException. If two constants shared
    // a code, the earlier check would win.
    throw new IllegalArgumentException(
            "Could not find corresponding" + SiggBottleDesign.class.getSimpleName() + " for code: " + code);
  }
}
