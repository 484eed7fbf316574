/*
 * Holds one calendar page's elements grouped by kind: lists of images, texts and color rects, plus
 * a month element that may be null.
 */
package com.obvibex.photoservice.calendar.rendering

import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement

data class CalendarPageElements(
    val images: List<ImagePageElement>,
    val texts: List<TextPageElement>,
    val colors: List<ColorRectPageElement>,
    val month: DrawableImagePageElement?
)
