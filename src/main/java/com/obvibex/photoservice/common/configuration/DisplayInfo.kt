/*
 * Holds screen density values and a resolution string for the display.
 */
package com.obvibex.photoservice.common.configuration

data class DisplayInfo(
    val densityName: String,
    val densityDpi: Int,
    val density: Float,
    val scaledDensity: Float,
    val resolution: String
)
