/*
 * Collects the elements laid out on a two-page spread, split by kind into separate left and right
 * lists.
 */
package com.obvibex.photoservice.rendering.pagelayout

import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement

/**
 * Every field is mutable and starts as null or an empty list, so a builder can begin with an empty
 * instance and add to it. The generated copy() is shallow, so a copy shares these same list
 * objects with the original.
 */
data class DoublePageLayoutElements(
    var scanCode: ResourceImagePageElement? = null,
    var monthPageDrawable: DrawableImagePageElement? = null,
    val leftImages: MutableList<ImagePageElement> = mutableListOf(),
    val rightImages: MutableList<ImagePageElement> = mutableListOf(),
    val leftTexts: MutableList<TextPageElement> = mutableListOf(),
    val rightTexts: MutableList<TextPageElement> = mutableListOf(),
    val leftEffectImages: MutableList<ColorDrawableImagePageElement> = mutableListOf(),
    val rightEffectImages: MutableList<ColorDrawableImagePageElement> = mutableListOf(),
    val leftColorRectangles: MutableList<ColorRectPageElement> = mutableListOf(),
    val rightColorRectangles: MutableList<ColorRectPageElement> = mutableListOf()
)
