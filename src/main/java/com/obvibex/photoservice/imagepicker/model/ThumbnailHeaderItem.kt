/*
 * A date header row in the thumbnail list, with check and enabled flags.
 */
package com.obvibex.photoservice.imagepicker.model

data class ThumbnailHeaderItem(
    val dateString: String? = null,
    val epochMillis: Long = 0,
    var isChecked: Boolean = false,
    var isEnabled: Boolean = true
) : Thumbnail {

    /**
     * Header rows report itemType 1.
     */
    override val itemType: Int
        get() = 1
}
