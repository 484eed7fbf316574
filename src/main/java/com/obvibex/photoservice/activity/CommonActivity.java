package com.obvibex.photoservice.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.appcenter.AppCenterDialogHost;
import com.obvibex.photoservice.commonresources.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base activity containing various application-wide utility methods.
 */
@AndroidEntryPoint
public class CommonActivity extends Hilt_CommonActivity implements AppCenterDialogHost {

    /**
     * Adds an elevation animation to the toolbar of this activity.
     */
    public void animateToolbarElevation(View view, AppBarLayout appBarLayout) {
        // Without an app bar there is nothing to toggle, so no scroll listener is attached.
        if (appBarLayout == null) {
            return;
        }

        // Only these scrolling containers get the listener; any other view, or null, leaves
        // everything unchanged.
        if (view instanceof RecyclerView || view instanceof AbsListView
            || view instanceof ScrollView || view instanceof NestedScrollView) {
            // canScrollVertically(-1) is true unless the content sits at its top, so the bar is
            // selected exactly while scrolled away from it. Setting this replaces any earlier
            // scroll-change listener on the view.
            view.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                appBarLayout.setSelected(v.canScrollVertically(-1)));
        }
    }

    /**
     * Adds an elevation animation to the toolbar of this activity.
     */
    public void animateToolbarElevation(View view) {
        // May be null if the layout has no R.id.appBarLayout; the overload then returns early.
        AppBarLayout appBar = findViewById(R.id.appBarLayout);
        animateToolbarElevation(view, appBar);
    }
}
