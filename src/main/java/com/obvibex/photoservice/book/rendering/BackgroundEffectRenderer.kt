/*
 * Loads blurred images into the views of a page's effect elements, using the shared binder to
 * produce each element and a caller-supplied lookup that finds an ImageView by page element id.
 * Only BLUR triggers a load; every other effect does nothing.
 */
package com.obvibex.photoservice.book.rendering

import android.widget.ImageView

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.imageloader.BlurImageLoader

class BackgroundEffectRenderer(
    private val shouldRenderEffects: Boolean,
    private val backgroundEffectBinder: BackgroundEffectBinder,
    private val imageLoader: BlurImageLoader,
    private val getViewById: (String) -> ImageView?
) {

    private fun getViewById(effectImage: ColorDrawableImagePageElement): ImageView? =
        getViewById.invoke(effectImage.pageElementId)

    fun renderEffect(pageConfig: PageConfig) {
        backgroundEffectBinder.bindEffect(pageConfig) { _, effectPageElement ->
            renderEffect(effectPageElement, effectPageElement.effect)
        }
    }

    private fun renderEffect(
        effectImage: ColorDrawableImagePageElement,
        effect: PageBackgroundEffect
    ) {
        val effectImageView = getViewById(effectImage)
        // A missing view throws when effects are disabled or the element is meant for upload; with
        // effects enabled and no upload, a missing view is skipped by the let below.
        if (effectImageView.isInvalidEffectView(effectImage)) {
            throw IllegalAccessException("No view found with id ${effectImage.xmlId}")
        }
        when (effect) {
            PageBackgroundEffect.BLUR -> effectImageView?.let {
                imageLoader.loadBlurredImage(
                    it,
                    effectImage
                )
            }

            else -> Unit
        }
    }

    private fun ImageView?.isInvalidEffectView(effectImage: ColorDrawableImagePageElement): Boolean =
        this == null && (!shouldRenderEffects || effectImage.isRenderForUpload)
}
