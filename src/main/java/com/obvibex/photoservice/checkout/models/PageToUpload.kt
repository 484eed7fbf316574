/*
 * Pairs one page's configuration with a rendered image for each of its elements.
 */
package com.obvibex.photoservice.checkout.models

import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.PageElementInterface

/**
 * Keyed by element, so each element maps to at most one image.
 */
class PageToUpload (
    val pageConfig: PageConfig,
    val pageElements: Map<PageElementInterface, RenderedImage>
)
