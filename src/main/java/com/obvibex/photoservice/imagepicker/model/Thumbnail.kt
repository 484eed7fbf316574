/*
 * Common type for picker rows, told apart by an integer itemType.
 */
package com.obvibex.photoservice.imagepicker.model

interface Thumbnail {
    val itemType: Int
}
