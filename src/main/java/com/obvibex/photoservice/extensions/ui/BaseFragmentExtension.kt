/*
 * Fetches the Injector from the activity's Application, throwing IllegalStateException if it does
 * not implement InjectorProvider.
 */
package com.obvibex.photoservice.extensions.ui

import com.obvibex.photoservice.BaseFragment
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.di.InjectorProvider

fun BaseFragment.injector(): Injector = (requireActivity().application as? InjectorProvider)?.injector
    ?: error("Application needs to provide Injector")
