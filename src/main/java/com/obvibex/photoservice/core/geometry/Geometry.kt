/*
 * Computes the diagonal of a width-by-height rectangle; 3 by 4 gives 5.0.
 */
package com.obvibex.photoservice.core.geometry

import kotlin.math.hypot

fun diagonalOf(width: Int, height: Int): Double = hypot(width.toDouble(), height.toDouble())
