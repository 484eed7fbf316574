/*
 * Builds the address validation view model for a ViewModelProvider, taking its tracker,
 * dispatchers and API from the application's injector.
 */
package com.obvibex.photoservice.checkout

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvibex.photoservice.di.InjectorProvider

internal class CheckoutAddressValidationViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails with a RuntimeException instead of being built.
        if (modelClass != CheckoutAddressValidationViewModel::class.java) {
            throw RuntimeException("Unsupported ViewModel")
        }
        // The application must implement InjectorProvider, otherwise this cast throws
        // ClassCastException.
        val injector = (application as InjectorProvider).injector
        val viewModel = CheckoutAddressValidationViewModel(
            application,
            appTracker = injector.appTracker,
            uiDispatchers = injector.dispatchers,
            addressValidationInteractor = AddressValidationInteractor(injector.obvibexApi),
        )
        // The unchecked cast matches because modelClass was checked above.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
