/*
 * Gives activities a toolbar and an optional navigation drawer. onCreate sets the layout, installs
 * the toolbar as the support action bar, reads the flavor name and then builds the drawer, which
 * depends on that action bar. The drawer is wired to a DrawerActionHandler fed by the
 * application's country controller and services from the injector. It starts enabled only when a
 * subclass returns true from isDrawerEnabled. Titles set through either setTitle overload get the
 * flavor name as a prefix when dev mode is on, and back or pause close an open drawer first.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.AppDrawer;
import com.obvibex.libs.core.controller.logic.DrawerActionHandler;
import com.obvibex.photoservice.DevModeBridge;
import com.obvibex.photoservice.di.Injector;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

/**
 * Base class for all obvibex related activities
 * Defines layout and toolbar including drawer functionality
 */
@AndroidEntryPoint
public abstract class AObvibexActivity extends Hilt_AObvibexActivity {

    /**
     * Null until onCreate runs initDrawer, so onBackPressed, onPause and the drawer methods below
     * need onCreate to have run first.
     */
    private AppDrawer drawer;
    private String flavorName;

    /**
     * Triggers disable/enable handler of drawer, handled by {@link #isDrawerEnabled()}
     */
    private void initDrawer(Toolbar toolbar) {
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        NavigationView nav = findViewById(R.id.navigationView);

        Injector injector = getInjector();
        DrawerActionHandler handler = new DrawerActionHandler(
                this,
                getObvibexApplication().getCountryController(),
                injector.getLogFileProvider(),
                injector.getNavigator(),
                injector.getSystemInformationLogger()
        );

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.general_openMenu,
                R.string.general_closeMenu
        );

        // requireNonNull throws if no support action bar is set, which is why onCreate calls
        // setSupportActionBar before initDrawer.
        drawer = new AppDrawer(nav, drawerLayout, toggle, Objects.requireNonNull(getSupportActionBar()), handler);
        if (isDrawerEnabled()) {
            drawer.enableDrawer();
        } else {
            drawer.disableDrawer();
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving the activity; only a back press with the
        // drawer closed reaches the default handling.
        if (drawer.isOpened()) {
            drawer.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obvibex);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Stored for the dev mode title prefix in setTitle.
        flavorName = getResources().getString(R.string.flavor_name);
        initDrawer(toolbar);
    }

    @Override
    public void onPause() {
        super.onPause();
        // close drawer on pause
        drawer.close();
    }

    /**
     * Starts activity with {@link android.content.Intent#FLAG_ACTIVITY_REORDER_TO_FRONT}
     *
     * @param activity Activity.class to be started
     */
    public void openActivity(Class activity) {
        // don't start when already running
        if (this.getClass() == activity) return;

        Intent intent = new Intent(this, activity);
        // REORDER_TO_FRONT brings an existing instance of that activity in the task to the front
        // instead of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Resolves the resource and goes through the CharSequence overload, so the dev prefix also
        // applies to resource titles.
        setTitle(getString(titleId));
    }

    public void updateToolbar(@StringRes int resId) {
        setTitle(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        final boolean useDevTitle = DevModeBridge.buildFlags.isDevModeEnabled();
        // With dev mode on, flavorName "dev" and title "Settings" give "dev: Settings"; otherwise
        // the title passes through unchanged.
        super.setTitle(useDevTitle ? flavorName + ": " + title : title);
    }

    public void updateToolbar(CharSequence title) {
        setTitle(title);
    }

    public void disableDrawer() {
        drawer.disableDrawer();
    }

    public void enableDrawer() {
        drawer.enableDrawer();
    }

    /**
     * Override to enable drawer behaviour
     */
    public boolean isDrawerEnabled() {
        // The default false leaves the drawer disabled.
        return false;
    }
}
