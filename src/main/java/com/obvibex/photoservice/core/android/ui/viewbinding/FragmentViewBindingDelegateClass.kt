package com.obvibex.photoservice.core.android.ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's current view on first read and again whenever the fragment has a new view,
 * so a binding never outlives the view it was made from. Read it only while the view exists.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var boundView: View? = null

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.requireView()
        val current = binding
        if (current != null && view === boundView) {
            return current
        }
        return viewBindingFactory(view).also {
            boundView = view
            binding = it
        }
    }
}
