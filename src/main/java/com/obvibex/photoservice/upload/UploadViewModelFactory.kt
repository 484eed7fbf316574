/*
 * Builds UploadViewModel from dependencies taken off the application's injector and rejects any
 * other requested class.
 */
package com.obvibex.photoservice.upload

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvibex.photoservice.di.ApplicationInjector
import com.obvibex.photoservice.di.InjectorProvider

class UploadViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass == UploadViewModel::class.java -> {
            // The Application must implement InjectorProvider and its injector must be an
            // ApplicationInjector, otherwise these casts throw ClassCastException.
            with((application as InjectorProvider).injector as ApplicationInjector) {
                UploadViewModel(
                    application, appLogger, appTracker, countryProvider, adjustTrackingService, obvibexApi
                )
            }
        }
        else -> throw IllegalArgumentException("Unsupported ViewModel")
    } as T
}
