package com.obvibex.photoservice.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pixel size of an image; stored embedded in Room entities as the width and height columns.
 */
@Parcelize
data class Size(val width: Int, val height: Int) : Parcelable
