/*
 * Turns each background-effect image on a book page into a bound copy that carries its user image,
 * effect, upload flag and side, and hands every copy to a caller-supplied callback. bindEffect is
 * the public entry point: it picks the cover or inner-page path, and both paths end in
 * bindElement, which builds the copy and invokes the callback. The binder keeps no state, so
 * counting, page binding and rendering can share one instance and differ only in the callback they
 * pass.
 */
package com.obvibex.photoservice.book.rendering

import android.graphics.RectF

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.core.extensions.isNotNullOrBlank
import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.UserImagePageElement

class BackgroundEffectBinder {

    private fun bindCoverEffect(
        pageConfig: BookCoverPageConfig,
        onNewEffectBound: (BookPageConfig, ColorDrawableImagePageElement) -> Unit
    ) {
        if (!pageConfig.hasEffects) return

        // Only the left effect images are walked here, and each one is paired with the same first
        // user image and effect of the cover.
        pageConfig.leftEffectImages.forEach { blurredImage ->
            val (userImageElement, effect) = pageConfig.firstUserImageAndEffect
            bindElement(pageConfig, blurredImage, userImageElement, effect, onNewEffectBound)
        }
    }

    private fun bindElement(
        pageConfig: BookPageConfig,
        effectImage: ColorDrawableImagePageElement,
        userImageElement: UserImagePageElement?,
        effect: PageBackgroundEffect,
        onNewEffectBound: (BookPageConfig, ColorDrawableImagePageElement) -> Unit
    ) {
        val isOnRightPage = effectImage.isOnRightPage
        val newEffectPageElement =
            effectImage.copy(
                userImagePageElement = userImageElement,
                effect = effect,
                renderForUpload = isNewEffectRenderForUpload(pageConfig, userImageElement),
                onRightPage = isOnRightPage
            )
        // The callback gets the same page config that was passed in, together with the new
        // element.
        onNewEffectBound(pageConfig, newEffectPageElement)
    }

    private fun bindInnerPagesEffect(
        pageConfig: BookInnerPageConfig,
        onNewEffectBound: (BookPageConfig, ColorDrawableImagePageElement) -> Unit
    ) {
        if (!pageConfig.hasEffects) return

        pageConfig.effectImages.forEach { blurredImage ->
            val userImageAndEffect = pageConfig.getFirstUserImageAndEffect(blurredImage)
            // With no user image for this effect image, the default effect for the image's side is
            // used and the user image stays null, so the upload flag comes out false on inner
            // pages.
            if (userImageAndEffect == null) {
                bindElement(
                    pageConfig,
                    blurredImage,
                    null,
                    pageConfig.getDefaultEffect(blurredImage),
                    onNewEffectBound
                )
            } else {
                val (userImageElement, effect) = userImageAndEffect
                bindElement(pageConfig, blurredImage, userImageElement, effect, onNewEffectBound)
            }
        }
    }

    private fun BookInnerPageConfig.getDefaultEffect(blurredImage: ColorDrawableImagePageElement): PageBackgroundEffect =
        if (blurredImage.isOnRightPage) {
            rightPageBackgroundEffect
        } else {
            leftPageBackgroundEffect
        }

    private fun isNewEffectRenderForUpload(
        pageConfig: BookPageConfig,
        userImageElement: UserImagePageElement?
    ): Boolean =
        when {
            pageConfig.isCover -> isCoverPageEffectRenderForUpload(userImageElement)
            else -> isInnerPageEffectRenderForUpload(userImageElement)
        }

    /**
     * Cover effects only need the user image path to pass isNotNullOrBlank; unlike inner pages,
     * dimensions are not checked.
     */
    private fun isCoverPageEffectRenderForUpload(userImageElement: UserImagePageElement?): Boolean =
        userImageElement?.imagePath.isNotNullOrBlank()

    private fun isInnerPageEffectRenderForUpload(userImageElement: UserImagePageElement?): Boolean {
        val image = userImageElement?.imagePath.isNotNullOrBlank()
        val dimensions = userImageElement?.element?.dimens
        // An all-zero RectF counts as empty, so an element with a path but dimens RectF(0, 0, 0,
        // 0) yields false.
        val isDimensEmpty = dimensions == null || dimensions == RectF()
        return image && !isDimensEmpty
    }

    fun bindEffect(
        pageConfig: PageConfig,
        onNewEffectBound: (BookPageConfig, ColorDrawableImagePageElement) -> Unit
    ) {
        // A cover page takes the cover path and returns; a config that is neither a cover nor an
        // inner page, or has no effects, produces no callbacks.
        if (pageConfig is BookCoverPageConfig && pageConfig.hasEffects) {
            bindCoverEffect(pageConfig, onNewEffectBound)
            return
        }
        if (pageConfig is BookInnerPageConfig && pageConfig.hasEffects) {
            bindInnerPagesEffect(pageConfig, onNewEffectBound)
        }
    }
}
