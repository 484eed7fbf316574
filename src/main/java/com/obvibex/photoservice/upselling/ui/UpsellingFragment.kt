/*
 * Renders an upselling screen: a list of finish items and a footer with a price and a continue
 * button. User input and lifecycle events go to the view model as actions. Screen state and
 * one-off side effects come back through orbit's observe, tied to the view lifecycle. The item
 * loading state drives the list, and the price state drives the footer's progress and price views.
 * An OpenShoppingCart side effect opens the cart through the injected navigator.
 */
package com.obvibex.photoservice.upselling.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.core.android.extensions.textview.strikeThrough
import com.obvibex.photoservice.core.android.ui.viewbinding.viewBinding
import com.obvibex.photoservice.domain.model.Price
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.upselling.business.PriceState
import com.obvibex.photoservice.upselling.business.UpsellingAction
import com.obvibex.photoservice.upselling.business.UpsellingScreenState
import com.obvibex.photoservice.upselling.business.UpsellingScreenState.LoadingState
import com.obvibex.photoservice.upselling.business.UpsellingSideEffect
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.FragmentUpsellingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Bundle keys that newInstance writes the project id and add-to-cart event under.
 */
const val ARG_PROJECT_ID = "ARG_PROJECT_ID"
const val ARG_ADD_TO_CART_EVENT = "ARG_ADD_TO_CART_EVENT"

@AndroidEntryPoint
class UpsellingFragment : Hilt_UpsellingFragment(R.layout.fragment_upselling), UpsellingAdapter.Listener {

    @Inject
    lateinit var navigator: Navigator
    private val binding by viewBinding(FragmentUpsellingBinding::bind)
    private val viewModel: UpsellingViewModel by viewModels()
    /**
     * Created with the fragment instance, so its listener calls land in onFinishSelected;
     * setupViews reattaches it to each new view.
     */
    private val adapter = UpsellingAdapter(this)

    companion object {
        val TAG: String = UpsellingFragment::class.simpleName!!

        // bundleOf throws IllegalArgumentException if AddToCartEvent is not a type a Bundle can
        // hold.
        fun newInstance(projectId: Long, addToCartEvent: AddToCartEvent) = UpsellingFragment().apply {
            arguments = bundleOf(
                ARG_PROJECT_ID to projectId,
                ARG_ADD_TO_CART_EVENT to addToCartEvent
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so ScreenStarted can be sent many times per view, while
        // ScreenReady is sent once per view creation.
        viewModel.dispatch(UpsellingAction.ScreenStarted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        observeViewModel()

        // Sent only after setupViews and observeViewModel, so the list adapter and the state and
        // side-effect handlers are already in place.
        viewModel.dispatch(UpsellingAction.ScreenReady)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so that handlers stop when the view is destroyed and never
        // touch a stale binding.
        viewModel.observe(
            viewLifecycleOwner,
            state = { viewState -> handleViewState(viewState) },
            sideEffect = { sideEffect -> handleSideEffect(sideEffect) }
        )
    }

    private fun setupViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            footer.next.setOnClickListener {
                viewModel.dispatch(UpsellingAction.ContinueButtonClicked)
            }

            items.adapter = adapter
        }
    }

    private fun handleViewState(state: UpsellingScreenState) {
        handleFinishes(state)
        handlePrice(state.priceState)
    }

    private fun handleFinishes(state: UpsellingScreenState) {
        // Any other LoadingState value falls to the empty else branch and leaves the list
        // untouched.
        when (state.itemsLoadingState) {
            LoadingState.Loading -> showLoadingFinishes()
            LoadingState.Ready -> showFinishes(state)
            LoadingState.Error -> showGenericErrorForLoadingFinishes()
            else -> {}
        }
    }

    private fun handlePrice(priceState: PriceState) {
        when (priceState) {
            is PriceState.Loading -> {
                // Only the spinner is shown; price views from an earlier Available state stay
                // visible.
                binding.footer.progress.isVisible = true
            }
            is PriceState.Available -> showPrice(priceState.price)
            PriceState.Unknown -> {
                // Hides the spinner but, like Loading, leaves previously shown prices as they
                // were.
                binding.footer.progress.isVisible = false
            }
        }
    }

    private fun showLoadingFinishes() {

    }

    private fun showFinishes(state: UpsellingScreenState) {
        adapter.setItems(state.items)
    }

    private fun showGenericErrorForLoadingFinishes() {

    }

    private fun showPrice(price: Price) {
        binding.footer.progress.isVisible = false

        // A Discounted price shows the container with the struck-through original and hides
        // regularPrice. A Standard price does the reverse. Any other Price subtype hides both.
        val isDiscounted = price is Price.Discounted
        if (isDiscounted) {
            binding.footer.originalPrice.text = (price as Price.Discounted).original
            binding.footer.originalPrice.strikeThrough()
            binding.footer.discountedPrice.text = (price as Price.Discounted).discounted
        } else if (price is Price.Standard) {
            binding.footer.regularPrice.text = price.value
        }

        with(binding.footer) {
            discountedPriceContainer.isVisible = isDiscounted
            regularPrice.isVisible = price is Price.Standard
        }
    }

    override fun onFinishSelected(item: UpsellingItem.UpsellingFinishItem) {
        viewModel.dispatch(UpsellingAction.FinishSelected(item))
    }

    private fun handleSideEffect(sideEffect: UpsellingSideEffect) {
        // Every other side effect is ignored.
        if (sideEffect is UpsellingSideEffect.OpenShoppingCart) {
            openShoppingCart()
        }
    }

    private fun openShoppingCart() {
        navigator.showShoppingCart(requireActivity())
    }
}
