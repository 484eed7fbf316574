package com.obvibex.photoservice.model.products.books

/**
 * Spine rotation in degrees; the sign selects the direction.
 */
object SpineRotation {
    const val NONE = 0
    const val CHKR = -90 // rotate _counterclockwise_ by 90 degrees
    const val FIKA = +90 // rotate _clockwise_ by 90 degrees
}
