/*
 * Integer rectangle. Adding n grows it by n on each side, so (10,10,100,50) + 5 gives
 * (5,5,110,60).
 */
package com.obvibex.photoservice.rendering.pagelayout

data class LayoutDimen(val left: Int, val top: Int, val width: Int, val height: Int) {
    operator fun plus(offset: Int) = LayoutDimen(left - offset, top - offset, width + 2 * offset, height + 2 * offset)
}
