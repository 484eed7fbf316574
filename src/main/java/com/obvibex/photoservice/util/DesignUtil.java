/*
 * Helpers for view layout and appearance: measuring a view's top offset within an ancestor,
 * sliding buttons out of and back into view, and setting foreground drawables. Slide durations are
 * scaled to the remaining distance. The show and hide animations ignore any view that isn't a
 * Button or FloatingActionButton, and both measure travel as height plus vertical margins.
 */
package com.obvibex.photoservice.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DesignUtil {

    /**
     * This method recursively calculates the top position of the {@code view} argument relatively to the {@code ancestor} argument.
     *
     * @param view A view for which the dimension will be calculated
     * @param ancestor An ancestor of the {@code view} given as an argument.
     * @return The top position of the {@code view} relatively to the {@code ancestor}
     */
    public static int getRelativeTop(View view, ViewGroup ancestor) {
        // ancestor must be on view's parent chain; each step adds the parent's top until the
        // direct child of ancestor is reached.
        if ((View) view.getParent() == ancestor) {
            return view.getTop();
        } else {
            return view.getTop() + getRelativeTop((View) view.getParent(), ancestor);
        }
    }

    private static int getViewHeightAndMargin(View view) {
        int viewHeightAndMargin = view.getHeight();
        // Margins count only when the layout params carry them; otherwise the height alone is
        // used.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            viewHeightAndMargin += params.topMargin + params.bottomMargin;
        }
        return viewHeightAndMargin;
    }

    public static void hideButtonWithAnimation(View buttonView) {
        if (!isButton(buttonView)) {
            return;
        }
        if (buttonView.getVisibility() == View.VISIBLE) {
            if (buttonView.getHeight() > 0) {
                int viewHeightAndMargin = getViewHeightAndMargin(buttonView);
                // Gives the remaining share of a 200 ms slide: with height plus margins of 80 and
                // translationY of 40, the button is halfway out, giving 100 ms.
                long duration = Math.max(0, (long) (200.0 * (1.0 - buttonView.getTranslationY() / viewHeightAndMargin)));
                // Hiding slides the button down by its full extent, and visibility is left as
                // VISIBLE.
                buttonView.animate()
                        .translationY(viewHeightAndMargin)
                        .setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator());
            } else {
                // A button that hasn't been laid out has no height to slide by, so it is hidden at
                // once.
                buttonView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void setForeground(FrameLayout view, @DrawableRes int drawable) {
        view.setForeground(ContextCompat.getDrawable(view.getContext(), drawable));
    }

    public static void showButtonWithAnimation(View buttonView) {
        if (!isButton(buttonView)) {
            return;
        }
        if (buttonView.getVisibility() != View.VISIBLE || buttonView.getTranslationY() != 0) {
            buttonView.setVisibility(View.VISIBLE);
            if (buttonView.getHeight() > 0) {
                int viewHeightAndMargin = getViewHeightAndMargin(buttonView);
                if (buttonView.getTranslationY() == 0) {
                    // A button resting at zero offset (just made visible) is first pushed fully
                    // down so it can slide up from there; a button caught mid-hide keeps its
                    // offset.
                    buttonView.setTranslationY(viewHeightAndMargin);
                }
                // Proportional to the distance still to travel: a full offset gives 200 ms.
                long duration = Math.max(0, (long) (200 * buttonView.getTranslationY() / viewHeightAndMargin));
                buttonView.animate()
                        .translationY(0)
                        .setDuration(duration)
                        .setInterpolator(new DecelerateInterpolator());
            }
        }
    }

    public static void setForeground(View view, @DrawableRes int drawable) {
        view.setForeground(ContextCompat.getDrawable(view.getContext(), drawable));
    }

    public static void setForeground(View view, Drawable drawable) {
        view.setForeground(drawable);
    }


    private static boolean isButton(View view) {
        return view instanceof Button || view instanceof FloatingActionButton;
    }
}
