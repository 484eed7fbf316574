/*
 * Dots-per-inch values; 300 and 102 are PageDefinition's default print and minimum resolutions.
 */
package com.obvibex.photoservice.providers.definitions

object DpiResolution {
    const val DPI_60 = 60
    const val DPI_100 = 100
    const val DPI_102 = 102
    const val DPI_150 = 150
    const val DPI_240 = 240
    const val DPI_300 = 300

}
