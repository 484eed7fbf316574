/*
 * Lets Room store a PhotoDisplayDesign as its integer code, but reading supports only ONE_IMAGE.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.photodisplay.PhotoDisplayDesign

object PhotoDisplayDesignConverter {

    @JvmStatic
    @TypeConverter
    fun toPhotoDisplayDesign(code: Int): PhotoDisplayDesign {
        // Any code other than ONE_IMAGE's throws IllegalArgumentException, so a new
        // PhotoDisplayDesign needs a branch here before rows holding it can be read.
        return when (code) {
            PhotoDisplayDesign.ONE_IMAGE.code -> PhotoDisplayDesign.ONE_IMAGE
            else -> throw java.lang.IllegalArgumentException("Could not find corresponding ${PhotoDisplayDesign::class.simpleName} for code $code")
        }
    }

    @JvmStatic
    @TypeConverter
    fun toInt(design: PhotoDisplayDesign): Int {
        return design.code
    }
}
