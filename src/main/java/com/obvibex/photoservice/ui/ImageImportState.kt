/*
 * Parcelable dialog state. Null progress leaves the counters as laid out, and a non-null error
 * switches to failure mode.
 */
package com.obvibex.photoservice.ui

import android.os.Parcelable
import com.obvibex.photoservice.error.SimpleError
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageImportState(
    val progress: ImageImportProgress? = null,
    val error: SimpleError? = null
) : Parcelable
