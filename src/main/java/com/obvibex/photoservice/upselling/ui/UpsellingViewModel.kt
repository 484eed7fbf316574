/*
 * Backs the upselling screen through an Orbit container holding UpsellingScreenState and emitting
 * UpsellingSideEffect. The UI sends each action to dispatch. ScreenReady loads finish data and
 * then prices, and each emitted result is folded into state through UpsellingReducers.
 * FinishSelected reduces a new selection. Continue saves the chosen finish, then tracks the
 * add-to-cart and asks the UI to open the cart. The project id and source AddToCartEvent come from
 * SavedStateHandle arguments, and each read throws if its argument is absent.
 */
package com.obvibex.photoservice.upselling.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.upselling.business.UpsellingAction
import com.obvibex.photoservice.upselling.business.UpsellingReducers
import com.obvibex.photoservice.upselling.business.UpsellingScreenState
import com.obvibex.photoservice.upselling.business.UpsellingSideEffect
import com.obvibex.photoservice.upselling.business.UpsellingTracker
import com.obvibex.photoservice.upselling.usecases.GetFinishPricesUseCase
import com.obvibex.photoservice.upselling.usecases.GetUpsellingFinishDataUseCase
import com.obvibex.photoservice.upselling.usecases.UpdateProjectFinishUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
internal class UpsellingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getUpsellingFinishDataUseCase: GetUpsellingFinishDataUseCase,
    private val getFinishPricesUseCase: GetFinishPricesUseCase,
    private val updateProjectFinishUseCase: UpdateProjectFinishUseCase,
    private val upsellingReducers: UpsellingReducers,
    private val upsellingTracker: UpsellingTracker,
) : ViewModel(),
    ContainerHost<UpsellingScreenState, UpsellingSideEffect> {

    /**
     * State starts as a default UpsellingScreenState and changes only inside the reduce blocks
     * below.
     */
    override val container: Container<UpsellingScreenState, UpsellingSideEffect> =
        container<UpsellingScreenState, UpsellingSideEffect>(
            UpsellingScreenState()
        )

    private fun selectFinish(item: UpsellingItem.UpsellingFinishItem) {
        // Tapping the finish that is already selected returns before any intent runs, so repeated
        // taps cause no state update.
        if (item.selected) return

        intent {
            reduce { upsellingReducers.reduceFinishSelection(item, state) }
        }
    }

    private fun trackAddToCartEvent(newProductId: Long) {
        // The screen's incoming AddToCartEvent is passed along with the new product id, so the
        // tracker can relate the new event to the one that opened this screen.
        val sourceEvent = requireNotNull(savedStateHandle.get<AddToCartEvent>("ARG_ADD_TO_CART_EVENT"))
        upsellingTracker.trackAddToCartEvent(newProductId, sourceEvent)
    }

    private fun trackScreen() {
        val productId = requireNotNull(savedStateHandle.get<AddToCartEvent>("ARG_ADD_TO_CART_EVENT")).productId
        upsellingTracker.trackScreenView(productId)
    }

    fun dispatch(action: UpsellingAction) {
        when (action) {
            is UpsellingAction.ScreenReady -> loadData()
            is UpsellingAction.ScreenStarted -> trackScreen()
            is UpsellingAction.FinishSelected -> selectFinish(action.item)
            is UpsellingAction.ContinueButtonClicked -> {
                addProjectToShoppingCart()
            }
        }
    }

    private fun addProjectToShoppingCart() {
        intent {
            // Missing ARG_PROJECT_ID throws inside the intent rather than returning.
            val projectId = requireNotNull(savedStateHandle.get<Long>("ARG_PROJECT_ID"))
            // Does nothing if no finish is in state yet, for example when Continue is
            // tapped before loading ends.
            val finishOption = state.selectedFinishOption ?: return@intent
            updateProjectFinishUseCase(UpdateProjectFinishUseCase.Params(projectId, finishOption))
                .collect { result ->
                    if (result is Result.Loaded) {
                        // Results other than Loaded are ignored, so the screen stays open. On
                        // success the tracking runs before the navigation side effect is posted.
                        trackAddToCartEvent(result.data)
                        postSideEffect(UpsellingSideEffect.OpenShoppingCart)
                    }
                }
        }
    }

    private fun loadData() {
        intent {
            val projectId = requireNotNull(savedStateHandle.get<Long>("ARG_PROJECT_ID"))
            // collect suspends until this flow completes, so prices are requested only after the
            // finish data flow ends.
            getUpsellingFinishDataUseCase(GetUpsellingFinishDataUseCase.Params(projectId)).collect { result ->
                reduce { upsellingReducers.reduceUpsellingFinishResult(result, state) }
            }
            getFinishPricesUseCase(GetFinishPricesUseCase.Params(projectId)).collect { result ->
                reduce { upsellingReducers.reducePriceResult(result, state) }
            }
        }
    }
}
