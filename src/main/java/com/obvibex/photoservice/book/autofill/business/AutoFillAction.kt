/*
 * Defines the closed set of auto-fill screen actions; since the class is sealed, a when covering
 * all five needs no else branch.
 */
package com.obvibex.photoservice.book.autofill.business

sealed class AutoFillAction {
    data class ScreenReady(val projectId: Long, val imageCount: Int) : AutoFillAction()
    data class ImagePlacementSelected(val item: ImagePlacement) : AutoFillAction()
    data class ImageCountPerPageSelected(val item: ImageCountPerPage) : AutoFillAction()
    /**
     * Carries an index into the page-count choices, not a page count itself.
     */
    data class UpdatePageCountSelectionAction(val pageCountIndex: Int) : AutoFillAction()
    object ImportImagesClicked : AutoFillAction()
}
