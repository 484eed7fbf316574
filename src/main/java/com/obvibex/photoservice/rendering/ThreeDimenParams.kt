/*
 * Holds mutable scale, angle and offset values, with min and max bounds for scale and the y angle;
 * it contains no logic.
 */
package com.obvibex.photoservice.rendering

class ThreeDimenParams(
        var scale: Float,
        var scaleMax: Float,
        var scaleMin: Float,
        var xAngle: Float,
        var yAngle: Float,
        var yAngleMax: Float,
        var yAngleMin : Float,
        var yOffset : Float,
        var xOffset : Float
)
