/*
 * Orders ProjectImageItem elements by image import timestamp, oldest first; compareValues places a
 * null timestamp before any non-null one.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem

internal class ImportedTimestampComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val item1 = o1 as ProjectImageItem
        val item2 = o2 as ProjectImageItem
        return compareValues(
                item1.image.importedToProjectTimestamp,
                item2.image.importedToProjectTimestamp
        )
    }
}
