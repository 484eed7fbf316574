/*
 * Parcelable default page counts for the single and multiple images-per-page modes.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultPageCount(
    val singlePageCount: Int,
    val multiplePageCount: Int
) : Parcelable
