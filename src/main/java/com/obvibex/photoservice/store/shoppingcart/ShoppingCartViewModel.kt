/*
 * Holds the cart screen's state in an Orbit container and exposes it as LiveData. Each dispatched
 * action starts an intent that runs the emptiness check and reduces the result into state.
 */
package com.obvibex.photoservice.store.shoppingcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.obvibex.photoservice.domain.usecase.invoke
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class ShoppingCartViewModel @Inject constructor(
    private val isShoppingCartEmptyUseCase: IsShoppingCartEmptyUseCase,
) : ViewModel(), ContainerHost<ShoppingCartState, Nothing> {

    /**
     * The initial state has isEmpty set to true, so an empty cart shows until the first load
     * finishes.
     */
    override val container: Container<ShoppingCartState, Nothing> =
        container<ShoppingCartState, Nothing>(ShoppingCartState())

    private fun loadShoppingCart() = intent {
        val isShoppingCartEmpty = isShoppingCartEmptyUseCase()
        reduce {
            state.copy(isEmpty = isShoppingCartEmpty)
        }
    }

    fun dispatch(action: ShoppingCartAction) {
        when (action) {
            ShoppingCartAction.ScreenResumed -> loadShoppingCart()
            ShoppingCartAction.ProjectListChanged -> loadShoppingCart()
        }
    }

    /**
     * Each read of this getter builds a new LiveData from the state flow, so observers should keep
     * one reference.
     */
    val state: LiveData<ShoppingCartState>
        get() = container.stateFlow.asLiveData()
}
