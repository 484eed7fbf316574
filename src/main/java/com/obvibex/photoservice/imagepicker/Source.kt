package com.obvibex.photoservice.imagepicker

/**
 * Distinguishes local photo-library albums from Curated Moments albums.
 */
enum class Source {
    /** When indicates album from local photos library*/
    LOCAL,

    /** When indicates Curated Moments  */
    CURATED
}
