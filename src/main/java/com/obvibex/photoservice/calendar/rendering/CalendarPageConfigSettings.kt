/*
 * Parcelable per-product layout values: the image height and the calendar face top default to 0,
 * and the cover and inner page designs default to null.
 */
package com.obvibex.photoservice.calendar.rendering

import android.os.Parcelable

import com.obvibex.photoservice.editor.layouts.pages.PageDesign

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarPageConfigSettings(val imageHeight: Int = 0,
                                 val calendarFaceTop: Int = 0,
                                 val coverPageDesign: PageDesign? = null,
                                 val innerPageDesign: PageDesign? = null) : Parcelable
