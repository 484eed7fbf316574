/*
 * Maps a country code to a string array of holiday entries and reads that array from Resources.
 * The code is matched without regard to case. Any unrecognized code falls back to the "ch" array.
 */
package com.obvibex.photoservice.calendar.face.events.loaders

import android.content.res.Resources

import androidx.annotation.ArrayRes

import com.obvibex.photoservices.roomforproducts.R

import java.util.Locale

import javax.inject.Inject

class HolidayResourceLoader @Inject constructor(
    private val resources: Resources
) {

    @ArrayRes
    private fun getHolidayResource(country: String): Int {
        // Locale.ROOT keeps matching independent of the device locale; under a Turkish default
        // locale, "IT" would otherwise lowercase to a dotless ı and miss "it". The else branch
        // sends unknown codes, including an empty string, to the "ch" array.
        return when (country.lowercase(Locale.ROOT)) {
            "at" -> R.array.room_holidays_at
            "be" -> R.array.room_holidays_be
            "de" -> R.array.room_holidays_de
            "dk" -> R.array.room_holidays_dk
            "es" -> R.array.room_holidays_es
            "fi" -> R.array.room_holidays_fi
            "fr" -> R.array.room_holidays_fr
            "ie" -> R.array.room_holidays_ie
            "it" -> R.array.room_holidays_it
            "lu" -> R.array.room_holidays_lu
            "nl" -> R.array.room_holidays_nl
            "no" -> R.array.room_holidays_no
            "se" -> R.array.room_holidays_se
            "uk" -> R.array.room_holidays_uk
            "ch" -> R.array.room_holidays_ch
            else -> R.array.room_holidays_ch
        }
    }

    /**
     * Never throws for an unknown country, because every code resolves to some array id.
     */
    fun loadStringArrayResource(country: String): Array<String> {
        val holidayResource = getHolidayResource(country)
        return resources.getStringArray(holidayResource)
    }
}
