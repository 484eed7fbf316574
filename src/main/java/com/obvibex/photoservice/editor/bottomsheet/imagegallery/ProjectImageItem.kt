/*
 * Parcelable image row for the sheet; usageCount drives the used and unused filters.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.os.Parcelable
import com.obvibex.photoservice.model.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectImageItem(
    val image: Image,
    val usageCount: Int,
    val isSelected: Boolean
) : Parcelable
