/*
 * Decides whether a user image's resolution is too low for a page. Each overload narrows to the
 * last one: from a page element to its image config, and from the page config to its dpi and
 * minimum dpi. The last overload passes the image's matrix to ImageResolutionChecker. A missing
 * element, config or matrix gives false.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.providers.definitions.ImageResolutionChecker
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.UserImagePageElement
import javax.inject.Inject

class UserImageResolutionChecker @Inject constructor(
    private val imageResolutionChecker: ImageResolutionChecker
) {

    fun hasLowResolution(
        pageConfig: PageConfig,
        userImagePageElement: UserImagePageElement?
    ): Boolean =
        hasLowResolution(pageConfig, userImagePageElement?.imageConfig)

    fun hasLowResolution(
        pageConfig: PageConfig,
        imageConfig: ImageConfig?
    ): Boolean =
        hasLowResolution(imageConfig, pageConfig.dpi, pageConfig.minimumImageDpi)

    @JvmOverloads
    fun hasLowResolution(
        imageConfig: ImageConfig?,
        pageDpi: Int = 300,
        minimumImageDpi: Int = 102
    ): Boolean =
        imageConfig?.let { config ->
            config.matrix?.let {
                imageResolutionChecker.hasLowResolution(it, pageDpi, minimumImageDpi)
            }
        } ?: false
}
