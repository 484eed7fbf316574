/*
 * A Fragment extension creates a delegate that builds the view binding from requireView on first
 * read and caches it. It clears the cache when each view lifecycle is destroyed, so the next view
 * gets a fresh binding.
 */
package com.obvibex.photoservice.core.android.ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(
	viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * Binds the fragment's view on first read and drops the binding when the view is destroyed, so a
 * binding never outlives its view.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
	private val fragment: Fragment,
	private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

	private var binding: T? = null

	init {
		fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onCreate(owner: LifecycleOwner) {
				// The observer is owned by the fragment itself, so it outlives individual views.
				// Each new view lifecycle gets its own destroy observer, and null emissions are
				// skipped.
				fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
					viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
						override fun onDestroy(owner: LifecycleOwner) {
							binding = null
						}
					})
				}
			}
		})
	}

	// A read before onCreateView or after onDestroyView throws from requireView, because no view
	// exists then.
	override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
		binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}
