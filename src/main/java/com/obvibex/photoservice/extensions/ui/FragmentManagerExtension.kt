/*
 * Replaces a container's fragment, optionally clearing the whole back stack first and adding the
 * replacement to it.
 */
package com.obvibex.photoservice.extensions.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replaceFragmentFromActivity(
    fragment: Fragment,
    addToBackStack: Boolean,
    tag: String?,
    popFragmentBackStack: Boolean,
    containerId: Int,
) {
    if (popFragmentBackStack) {
        // Null with POP_BACK_STACK_INCLUSIVE pops all back stack entries.
        popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    beginTransaction().replace(containerId, fragment, tag).apply {
        if (addToBackStack) {
            addToBackStack(null)
        }
    }.commitAllowingStateLoss()
}
