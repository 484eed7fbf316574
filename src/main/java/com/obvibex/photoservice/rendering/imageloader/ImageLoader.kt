/*
 * Declares how an ImageView is filled from an optional image page element, with placeholders off
 * by default.
 */
package com.obvibex.photoservice.rendering.imageloader

import android.widget.ImageView
import com.obvibex.photoservice.rendering.ImagePageElement

interface ImageLoader {
    fun loadImage(imageView: ImageView, pageElement: ImagePageElement?, renderPlaceholders: Boolean = false)
}
