/*
 * Picks the square print page layout to build: the white-border design gets
 * SquarePrintsPageConfigWithBorder, and every other SquarePrintsDesign value falls through to
 * SquarePrintsPageConfigWithoutBorder, both given the same image config.
 */
package com.obvibex.photoservice.prints.squareprints.rendering

import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsDesign
import com.obvibex.photoservice.prints.rendering.PrintsPageConfig

abstract class SquarePrintsPageConfig : PrintsPageConfig() {
    companion object {
        @JvmStatic
        fun create(imageConfig: ImageConfig?, design: SquarePrintsDesign): SquarePrintsPageConfig {
            return if (design == SquarePrintsDesign.WITH_WHITE_BORDER) {
                SquarePrintsPageConfigWithBorder(imageConfig)
            } else {
                SquarePrintsPageConfigWithoutBorder(imageConfig)
            }
        }
    }
}
