/*
 * Plays an animation resource on a view that turns visible when the animation starts and gets the
 * given background only when it ends. loadIn loads the animation and attaches a listener holding
 * the view and drawable. It then cancels any animation still attached to the view before starting
 * the new one.
 */
package com.obvibex.photoservice.texteditor

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

object LoadInAnimation : Animation() {

    class LoadAnimationListener(
        private val view: View,
        private val backgroundDrawable: Drawable
    ) : AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            view.background = backgroundDrawable
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    fun loadIn(view: View, backgroundDrawable: Drawable, @AnimRes animationResId: Int) {
        val animation = AnimationUtils.loadAnimation(view.context, animationResId).apply {
            setAnimationListener(LoadAnimationListener(view, backgroundDrawable))
        }

        // Any running animation is stopped first, so two load-in animations never run on the same
        // view at once.
        view.animation?.cancel()
        view.startAnimation(animation)
    }
}
