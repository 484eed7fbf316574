/*
 * Builds each new autofill state by copying the current one with the user's input and then
 * recomputing the warning. The warning counts imported images that the generated page layouts
 * cannot hold. It counts them only when layouts are generated for the product and placement is
 * automatic, and it picks a plural string resource by booklet or book and by images per page.
 * Defaults for a fresh state come from AutoFillStateHandler.
 */
package com.obvibex.photoservice.book.autofill.business

import androidx.annotation.PluralsRes

import com.obvibex.photoservice.book.autofill.ui.AutofillUiText
import com.obvibex.photoservice.domain.model.ProductId

import javax.inject.Inject

class AutoFillViewModelReducer @Inject constructor(
    private val stateHandler: AutoFillStateHandler,
    private val pageLayoutGenerator: AutoFillPageLayoutGenerator
) {
    /**
     * Seeds the state from the product's defaults; initialProductId stays the fallback product
     * while the page count has no selection.
     */
    fun reduceInitialState(
        productId: ProductId,
        currentState: AutoFillState,
        pageCountState: PageCountState,
        importedImagesCount: Int
    ): AutoFillState {
        return currentState.copy(
            initialProductId = productId.id,
            importedImagesCount = importedImagesCount,
            imagePlacement = stateHandler.getDefaultImagePlacement(productId),
            imageCountPerPage = stateHandler.getDefaultImageCountPerPage(productId),
            showImageCountPerPageOptions = stateHandler.shouldShowImageCountPerPageOption(productId),
            pageCount = pageCountState
        ).updateWarningState()
    }

    fun reduceImagePlacement(currentState: AutoFillState, imagePlacement: ImagePlacement): AutoFillState {
        return currentState.copy(imagePlacement = imagePlacement).updateWarningState()
    }

    fun reduceImageCountPerPage(currentState: AutoFillState, imageCountPerPage: ImageCountPerPage, pageCountState: PageCountState): AutoFillState {
        return currentState.copy(imageCountPerPage = imageCountPerPage, pageCount = pageCountState).updateWarningState()
    }

    fun reducePageCountSelected(currentState: AutoFillState, pageCountState: PageCountState): AutoFillState {
        return currentState.copy(pageCount = pageCountState).updateWarningState()
    }

    /**
     * Must run after every copy, because the warning depends on the product, placement, images per
     * page and imported count, and any of these may have just changed.
     */
    private fun AutoFillState.updateWarningState(): AutoFillState {
        return this.copy(warning = getWarningState(this))
    }

    private fun getWarningState(state: AutoFillState): WarningState {
        // Uses state.productId, so the product of the selected page count decides rather than the
        // initial one.
        val unplacedImagesCount = if (stateHandler.shouldGenerateLayouts(ProductId(state.productId)) &&
            state.imagePlacement == ImagePlacement.AUTOMATIC
        ) {
            getUnplacedImagesCount(state.productId, state.imageCountPerPage, state.importedImagesCount)
        } else {
            0
        }

        val warningMessage = if (unplacedImagesCount > 0) {
            getWarningMessage(state.productId, state.imageCountPerPage)
        } else {
            null
        }

        return WarningState(unplacedImagesCount, warningMessage)
    }

    /**
     * Unplaced images are imported minus layout capacity, floored at 0: 120 imported against
     * layouts holding 100 gives 20, and 80 imported gives 0. With no layouts or a capacity of 0
     * the result is 0, so no warning appears.
     */
    private fun getUnplacedImagesCount(productId: Long, imageCountPerPage: ImageCountPerPage, importedImagesCount: Int): Int {
        return pageLayoutGenerator
            .getPageLayouts(productId, imageCountPerPage)
            ?.imageCount
            ?.takeIf { it > 0 }
            ?.let { imageCount ->
                maxOf(0, importedImagesCount - imageCount)
            } ?: 0
    }

    @PluralsRes
    private fun getWarningMessage(productId: Long, imageCountPerPage: ImageCountPerPage): Int? {
        return if (stateHandler.isBooklet(ProductId(productId))) {
            getBookletWarningMessage(imageCountPerPage)
        } else {
            getBookWarningMessage(imageCountPerPage)
        }
    }

    private fun getBookWarningMessage(imageCountPerPage: ImageCountPerPage): Int {
        return when (imageCountPerPage) {
            ImageCountPerPage.ONE -> AutofillUiText.warning.singleResourceId
            ImageCountPerPage.MULTIPLE -> AutofillUiText.warning.multipleResourceId
        }
    }

    /**
     * A booklet with MULTIPLE gets no message, so the warning can carry a positive count with a
     * null message.
     */
    private fun getBookletWarningMessage(imageCountPerPage: ImageCountPerPage): Int? {
        return when(imageCountPerPage) {
            ImageCountPerPage.ONE -> AutofillUiText.warning.bookletSingleResourceId
            else -> null
        }
    }
}
