/*
 * Records default and final page counts with the placement mode, images per page and a warning
 * flag.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackingPageCount(
    val defaultPageCount: DefaultPageCount,
    val finalPageCount: Int,
    val imagePlacement: ImagePlacement,
    val imageCountPerPage: ImageCountPerPage,
    val hasWarning: Boolean
) : Parcelable
