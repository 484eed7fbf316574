/*
 * Wraps another comparator and breaks its ties by the items' image creation dates, with newer
 * dates first.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem

internal class CreationDateDescendingComparator<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return if (result == 0) {
            // The casts run only on a tie, so elements that are not ProjectImageItem fail here
            // with ClassCastException.
            val item1 = o1 as ProjectImageItem
            val item2 = o2 as ProjectImageItem
            // descending
            compareValues(
                    item2.image.creationDate,
                    item1.image.creationDate
            )
        } else {
            result
        }
    }
}
