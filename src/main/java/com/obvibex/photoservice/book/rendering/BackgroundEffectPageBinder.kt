/*
 * Applies each bound effect element back onto its page: the callback sets the background effect,
 * then the frame rectangles, then the background rectangle for the element's side.
 */
package com.obvibex.photoservice.book.rendering

import com.obvibex.photoservice.rendering.PageConfig

class BackgroundEffectPageBinder(private val backgroundEffectBinder: BackgroundEffectBinder) {

    fun bindEffect(pageConfig: PageConfig) {
        backgroundEffectBinder.bindEffect(pageConfig) { bookPageConfig, effectPageElement ->
            val imagePath = effectPageElement.userImagePageElement?.imagePath
            // A missing user image also counts as an empty path, as with inner-page defaults.
            val isPathEmpty = imagePath.isNullOrBlank()
            val isOnRightPage = effectPageElement.isOnRightPage

            bookPageConfig.bindBackgroundEffect(effectPageElement)
            bookPageConfig.bindFrameRectangles(effectPageElement)
            bookPageConfig.bindBackgroundRectangle(isOnRightPage, isPathEmpty)
        }
    }
}
