/*
 * Loads the name-day string array for a calendar year; only 2015 and 2020 have arrays.
 */
package com.obvibex.photoservice.calendar.face.events.loaders

import android.content.res.Resources

import androidx.annotation.ArrayRes

import com.obvibex.photoservices.roomforproducts.R

import javax.inject.Inject

class NamedaysResourceLoader @Inject constructor(
    private val resources: Resources
) {

    @ArrayRes
    private fun getNameDayResource(calendarYear: Int): Int {
        // Any other year, for example 2021, throws IllegalArgumentException, which
        // loadStringArrayResource passes to its caller unhandled.
        return when (calendarYear) {
            2015 -> R.array.namedays_fi_2015
            2020 -> R.array.namedays_fi_2020
            else -> throw IllegalArgumentException("We don't have namedays for year $calendarYear")
        }
    }

    fun loadStringArrayResource(calendarYear: Int): Array<String> {
        val nameDayResource = getNameDayResource(calendarYear)
        return resources.getStringArray(nameDayResource)
    }
}
