/*
 * Holds the left and right page labels as text, one per side.
 */
package com.obvibex.photoservice.book

data class PageNumbers(
    val leftPageNumber: String,
    val rightPageNumber: String,
)
