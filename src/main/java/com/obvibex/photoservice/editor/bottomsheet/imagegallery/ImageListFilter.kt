/*
 * Lists the gallery filter choices; being Parcelable, a value can be placed in a Bundle or Intent.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ImageListFilter(
) : Parcelable {
    SHOW_ALL_IMAGES,
    SHOW_USED_IMAGES,
    SHOW_UNUSED_IMAGES
}
