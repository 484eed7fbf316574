/*
 * Extracts rotation, translation, scale and skew from an android.graphics.Matrix and formats them
 * into one log string. Each getter except scale copies the nine matrix values into a fresh array,
 * so one log message reads that array seven times.
 */
package com.obvibex.photoservice.core.android.extensions

import android.graphics.Matrix
import kotlin.math.PI
import kotlin.math.atan2

private const val DEGREES_180 = 180f

fun Matrix.getAsLogMessage(): String {
        val isIdentity: Boolean = isIdentity
        // Identity matrices return a fixed label and skip every value read.
        if (isIdentity) {
            return "IdentityMatrix"
        } else {
            val rotation = rotation
            val transX = transX
            val transY = transY
            val scaleX = scaleX
            val scaleY = scaleY
            val skewX = skewX
            val skewY = skewY
            val scale = scale
            return "Matrix {ro:$rotation, trX:$transX, trY:$transY, sc: $scale, scX:$scaleX, scY:$scaleY, skX:$skewX, skY:$skewY}"
        }
    }

val Matrix.rotation: Float
    get() {
        // Takes atan2 of values[1] (MSKEW_X) over values[0] (MSCALE_X) in degrees, so values[1]=1
        // and values[0]=0 give 90; results lie in -180..180.
        val values = FloatArray(9)
        getValues(values)
        // radians to degrees
        return atan2(values[1], values[0]) * (DEGREES_180 / PI.toFloat())
    }

val Matrix.transX: Float
    get() {
        val values = FloatArray(9)
        getValues(values)
        return values[Matrix.MTRANS_X]
    }

val Matrix.transY: Float
    get() {
        val values = FloatArray(9)
        getValues(values)
        return values[Matrix.MTRANS_Y]
    }

val Matrix.scaleX: Float
    get() {
        val scaleX: Float
        val values = FloatArray(9)
        getValues(values)
        scaleX = values[Matrix.MSCALE_X]
        return scaleX
    }

val Matrix.scaleY: Float
    get() {
        val scaleX: Float
        val values = FloatArray(9)
        getValues(values)
        scaleX = values[Matrix.MSCALE_Y]
        return scaleX
    }

val Matrix.skewX: Float
    get() {
        val skewX: Float
        val values = FloatArray(9)
        getValues(values)
        skewX = values[Matrix.MSKEW_X]
        return skewX
    }

val Matrix.skewY: Float
    get() {
        val skewX: Float
        val values = FloatArray(9)
        getValues(values)
        skewX = values[Matrix.MSKEW_Y]
        return skewX
    }

/**
 * mapRadius(1) is the mean radius a unit circle maps to, so a uniform scale of 2 yields 2 and a
 * pure rotation yields 1.
 */
val Matrix.scale: Float
    get() = mapRadius(1.0f)
