/*
 * Describes a selectable picker thumbnail with its file identity, path, check state and
 * project-use count.
 */
package com.obvibex.photoservice.imagepicker.model

interface ThumbnailItem : Thumbnail, Comparable<ThumbnailItem> {

    val localFileId: String
    val imagePath: String
    val creationDate: Long
    var isChecked: Boolean
    var usedInProjectCounter: Int

    /**
     * Compares other against this, so sorting puts newer creationDate values first.
     */
    override fun compareTo(other: ThumbnailItem): Int {
        return other.creationDate.compareTo(this.creationDate)
    }

}
