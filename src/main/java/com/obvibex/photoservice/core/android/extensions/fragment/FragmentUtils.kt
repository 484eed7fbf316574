/*
 * Fragment helpers that act on the hosting activity: refreshing its menu or up button, restarting
 * the app at its launcher entry, and resuming a postponed enter transition once a view is ready to
 * draw.
 */
@file:JvmName("FragmentUtils")

package com.obvibex.photoservice.core.android.extensions.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment

fun Fragment.invalidateOptionsMenu() {
    (activity as? AppCompatActivity)?.invalidateOptionsMenu()
}

fun Fragment.relaunchMainActivity() {
    activity?.let { activity ->
        activity.finishAffinity()
        val packageName = activity.applicationContext.packageName
        startActivity(activity.packageManager.getLaunchIntentForPackage(packageName))
    }
}

fun Fragment.setDisplayHomeAsUpEnabled(isHomeUpEnabled: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(isHomeUpEnabled)
}

fun Fragment.postponeEnterTransitionAfterPreDraw(view: View) {
    // Runs on the view's first pre-draw only, then unregisters itself.
    OneShotPreDrawListener.add(view) {
        startPostponedEnterTransition()
    }
}
