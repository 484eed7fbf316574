package com.obvibex.photoservice.core.android.ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Pass a binding's bind function; the returned delegate is tied to this fragment.
 */
fun <T : ViewBinding> Fragment.viewBinding(
	viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, viewBindingFactory)
