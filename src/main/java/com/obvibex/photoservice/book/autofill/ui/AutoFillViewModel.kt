/*
 * Drives an auto-fill screen through an Orbit MVI container. Actions passed to dispatch are routed
 * to intents that get values from the injected handler, generator and reducer, then replace the
 * state inside reduce blocks. ScreenReady loads page-count data from a flow and reduces each
 * loaded emission into the initial state. Later actions update the image placement, the images per
 * page or the chosen page count. Import posts a side effect with the generated layouts and a
 * tracking summary, and it needs state.pageCount to be non-null by then.
 */
package com.obvibex.photoservice.book.autofill.ui

import androidx.lifecycle.ViewModel
import com.obvibex.photoservice.book.autofill.business.AutoFillAction
import com.obvibex.photoservice.book.autofill.business.AutoFillPageCountHandler
import com.obvibex.photoservice.book.autofill.business.AutoFillPageLayoutGenerator
import com.obvibex.photoservice.book.autofill.business.AutoFillSideEffect
import com.obvibex.photoservice.book.autofill.business.AutoFillState
import com.obvibex.photoservice.book.autofill.business.AutoFillViewModelReducer
import com.obvibex.photoservice.book.autofill.business.DefaultPageCount
import com.obvibex.photoservice.book.autofill.business.ImageCountPerPage
import com.obvibex.photoservice.book.autofill.business.ImagePlacement
import com.obvibex.photoservice.book.autofill.business.LoadAutoFillPageCountUseCase
import com.obvibex.photoservice.book.autofill.business.PageCountState
import com.obvibex.photoservice.book.autofill.business.TrackingPageCount
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.extensions.any.exhaustive
import com.obvibex.photoservice.domain.model.ProductId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class AutoFillViewModel @Inject constructor(
    private val loadAutoFillPageCount: LoadAutoFillPageCountUseCase,
    private val pageCountHandler: AutoFillPageCountHandler,
    private val pageLayoutGenerator: AutoFillPageLayoutGenerator,
    private val reducer: AutoFillViewModelReducer,
) : ViewModel(), ContainerHost<AutoFillState, AutoFillSideEffect> {

    /**
     * State starts as a default AutoFillState and changes only through the reduce calls below.
     */
    override val container: Container<AutoFillState, AutoFillSideEffect> =
        container<AutoFillState, AutoFillSideEffect>(AutoFillState())

    /**
     * ScreenReady wraps its projectId in ProductId before loading; every other branch forwards the
     * selected value unchanged.
     */
    fun dispatch(action: AutoFillAction) = when (action) {
        is AutoFillAction.ScreenReady -> loadDefaultState(
            ProductId(action.projectId),
            action.imageCount,
        )

        is AutoFillAction.ImagePlacementSelected -> updateImagePlacement(action.item)
        is AutoFillAction.ImageCountPerPageSelected -> updateImageCountPerPage(action.item)
        is AutoFillAction.UpdatePageCountSelectionAction -> updatePageCountIndex(action.pageCountIndex)
        is AutoFillAction.ImportImagesClicked -> importImages()
    }.exhaustive

    private fun importImages() = intent {
        // Layouts are built from whatever product and images-per-page setting the state holds when
        // the intent runs.
        val pageLayouts = pageLayoutGenerator.getPageLayouts(
            state.productId,
            state.imageCountPerPage,
        )
        postSideEffect(AutoFillSideEffect.ImportImages(pageLayouts, state.getTrackingState()))
    }

    /**
     * The !! throws a NullPointerException if no page count has been reduced into the state yet.
     */
    private fun AutoFillState.getTrackingState() = pageCount!!.let {
        // Each default count is checked against its own per-page option, so a count can be zeroed
        // independently. For example, if default.multiplePageCount is 20 but the generator returns
        // null for MULTIPLE, the result reports 20 only when single layouts exist, and 0 for
        // multiple.
        TrackingPageCount(
            defaultPageCount = DefaultPageCount(
                singlePageCount = getPageCount(
                    productId,
                    it.default.singlePageCount,
                    ImageCountPerPage.ONE,
                ),
                multiplePageCount = getPageCount(
                    productId,
                    it.default.multiplePageCount,
                    ImageCountPerPage.MULTIPLE,
                ),
            ),
            finalPageCount = it.selected.pageCount,
            imagePlacement = imagePlacement,
            imageCountPerPage = imageCountPerPage,
            hasWarning = warning.isValid,
        )
    }

    // The page count only counts when layouts exist for the given image count per page.
    private fun getPageCount(
        productId: Long,
        pageCount: Int,
        imageCountPerPage: ImageCountPerPage,
    ): Int = when (pageLayoutGenerator.getPageLayouts(productId, imageCountPerPage)) {
        // A null result from the generator means that option has no layouts, so its count is
        // reported as 0.
        null -> 0
        else -> pageCount
    }

    private fun loadDefaultState(
        productId: ProductId,
        imageCount: Int,
    ) = intent {
        // Only Loaded results reach reduce, so other Result cases leave the state untouched. Every
        // later Loaded emission rebuilds the initial state again, and collect keeps this intent
        // running while the flow emits.
        loadAutoFillPageCount(LoadAutoFillPageCountUseCase.Params(productId, imageCount))
            .filterIsInstance<Result.Loaded<PageCountState>>()
            .collect {
                reduce {
                    reducer.reduceInitialState(productId, state, it.data, imageCount)
                }
            }
    }

    private fun updateImageCountPerPage(imageCountPerPage: ImageCountPerPage) = intent {
        // The handler's page-count state is computed first so the reducer receives it together
        // with the new per-page setting.
        val pageCountState = pageCountHandler.updatePageCountIndex(imageCountPerPage)
        reduce {
            reducer.reduceImageCountPerPage(state, imageCountPerPage, pageCountState)
        }
    }

    private fun updateImagePlacement(imagePlacement: ImagePlacement) = intent {
        // Only the placement changes here; the page-count data is not recalculated.
        reduce {
            reducer.reduceImagePlacement(state, imagePlacement)
        }
    }

    private fun updatePageCountIndex(pageCountIndex: Int) = intent {
        // useDefaultValues is false because the index comes from an explicit user selection.
        val pageCountState = pageCountHandler.updatePageCountIndex(pageCountIndex, useDefaultValues = false)
        reduce {
            reducer.reducePageCountSelected(state, pageCountState)
        }
    }

}
