/*
 * Parcelable page-side background effects, each with a string id. NONE is the fallback for unset
 * entries.
 */
package com.obvibex.photoservice.book

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PageBackgroundEffect(val id: String) : Parcelable {
    NONE("none"),
    BLUR("blur")
}
