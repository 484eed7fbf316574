/*
 * Orders images by ascending creationDate, using that property's own compareTo.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.model.Image

/**
 * Oldest image first, so a generated book follows the order the photos were taken in.
 */
class ImageCreationDateComparator : Comparator<Image> {
    override fun compare(first: Image, second: Image): Int =
        first.creationDate.compareTo(second.creationDate)
}
