/*
 * Lists the left, right and double layouts, each with a scale factor and a page offset.
 */
package com.obvibex.photoservice.rendering.pagelayout

enum class PageLayoutType(val scaleFactor: Float, val pageOffset: Float) {
    LEFT(.5f, 0f),
    RIGHT(.5f, .5f),
    DOUBLE(1f, 0f);

    /**
     * Computed once per constant, e.g. "double" for DOUBLE.
     */
    val lowerCaseName = name.lowercase()
}
