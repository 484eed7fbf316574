/*
 * A Parcelable holder for one row's image and text configs. Nullable entries are appended in
 * order, so a null entry still takes up an index in its list.
 */
package com.obvibex.photoservice.calendar.model

import android.os.Parcelable
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarRowConfig(
        val images: MutableList<ImageConfig?> = mutableListOf(),
        val texts: MutableList<TextConfig?> = mutableListOf()
) : Parcelable {
    fun addPageImage(imageConfig: ImageConfig?) {
        images.add(imageConfig)
    }

    fun addPageText(textConfig: TextConfig?) {
        texts.add(textConfig)
    }
}
