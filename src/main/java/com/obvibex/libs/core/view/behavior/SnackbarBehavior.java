/*
 * Lifts the attached view by the visible height of a Snackbar in the same CoordinatorLayout, then
 * animates it back once the Snackbar is gone. The coordinator uses layoutDependsOn to pick
 * Snackbar layouts as dependencies and calls onDependentViewChanged on each of their moves.
 */
package com.obvibex.libs.core.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * CoordinatorLayout behavior which makes sure a bottom pinned view is lifted by the height of a
 * shown Snackbar.
 */
public class SnackbarBehavior extends CoordinatorLayout.Behavior<View> {

    public SnackbarBehavior() {
        super();
    }

    public SnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The offset is the Snackbar's height above its sliding position. Height 48 at translation
        // 0 gives -48, and translation 20 gives -28. Taking the minimum with 0 never pushes the
        // child downward.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // This animates back instead of jumping, so the child settles smoothly.
        ViewCompat.animate(child).translationY(0).start();
    }
}
