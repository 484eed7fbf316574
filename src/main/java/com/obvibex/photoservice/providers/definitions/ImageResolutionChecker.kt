/*
 * Flags an image as low resolution from the scale of its transform matrix.
 */
package com.obvibex.photoservice.providers.definitions

import android.graphics.Matrix
import com.obvibex.photoservice.core.android.extensions.scale as matrixScale
import javax.inject.Inject

class ImageResolutionChecker @Inject constructor() {

    private fun Matrix.getScale(): Float =
        matrixScale

    fun hasLowResolution(
        matrix: Matrix,
        printDpi: Int,
        lowResolutionDpi: Int,
    ): Boolean {
        // Print 300 and minimum 102 give a limit of about 2.94, so scale 3 is low; minimum 0
        // divides to infinity and is never low.
        return matrix.getScale() > printDpi.toFloat() / lowResolutionDpi
    }
}
