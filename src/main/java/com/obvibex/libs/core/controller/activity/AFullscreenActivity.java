/*
 * Runs an activity edge to edge with the system bars hidden and keeps a toolbar and a shade view
 * in step with the bars. onCreate places the toolbar below the status bar, hides it, applies the
 * fullscreen flags and listens for system UI visibility changes. Each change sets isFullscreen and
 * calls updateUiVisibility, which shows or hides the toolbar and shade through updateCustomViews.
 * In CUSTOM_STICKY mode, showing the bars also starts a two-second timer on the shared handler
 * that reapplies the flags. setMode starts or cancels that timer as the mode changes.
 */
package com.obvibex.libs.core.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexFullscreenActionListenerInterface;
import com.obvibex.libs.core.util.DesignUtils;

/**
 * Base class for all fullscreen related activity
 * Defines toolbar behaviour in fullscreen
 */
public abstract class AFullscreenActivity extends AObvibexBaseActivity implements View.OnSystemUiVisibilityChangeListener, ObvibexFullscreenActionListenerInterface {

    /**
     * Defines show toolbar behaviour
     */
    public enum Mode {
        /**
         * No custom logic, handled by underlying fullscreen flags
         */
        REGULAR,
        /**
         * Sticky immersive fullscreen flags
         */
        STICKY,
        /**
         * Regular fullscreen flags, re-entering fullscreen automatically after a delay
         */
        CUSTOM_STICKY,
    }

    // layout views

    private View shade;
    /**
     * Set in onCreate from the support action bar and null until then.
     */
    public ActionBar actionBar;
    /**
     * Picks the flag set that checkFullscreen applies; change it through setMode so the custom
     * timer is started or cancelled.
     */
    public Mode mode = Mode.STICKY;
    // view state variables

    private boolean isFullscreen = true;
    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * the delayed runnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Created on the first requestImmersiveDelayed call and reused after that, so removeCallbacks
     * can find the pending post.
     */
    private @Nullable Runnable hideRunnable;

    /**
     * Trigger toolbar behaviour
     */
    private void updateUiVisibility() {
        // check visibility change
        if (isFullscreen) {
            //fullscreen, hide toolbar
            updateCustomViews(false);
        } else {
            // not fullscreen, show toolbar
            updateCustomViews(true);
            // Only CUSTOM_STICKY schedules its own return to fullscreen; the other modes leave
            // that to the flags set by checkFullscreen.
            if (mode == Mode.CUSTOM_STICKY) {
                requestImmersiveDelayed();
            }
        }
    }

    /**
     * See {@link DesignUtils#getFullscreenUiVisibility()}, {@link DesignUtils#getStickyFullscreenUiVisibility()}
     */
    public void checkFullscreen() {
        // STICKY takes the sticky immersive flags; REGULAR and CUSTOM_STICKY both take the plain
        // fullscreen flags, and CUSTOM_STICKY adds its own timer instead.
        int uiOptions = mode == Mode.STICKY ? DesignUtils.getStickyFullscreenUiVisibility() : DesignUtils.getFullscreenUiVisibility();
        // When this changes the visibility, onSystemUiVisibilityChange runs and updates
        // isFullscreen and the toolbar.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set base layout
        setContentView(R.layout.activity_fullscreen);

        // setup layout views

        Toolbar toolbar = findViewById(R.id.fullscreen_toolbar);
        setSupportActionBar(toolbar);
        int statusBarHeight = DesignUtils.getStatusBarHeight(this);
        // Shifts the toolbar down by the status bar height because the layout extends under the
        // status bar once FLAG_LAYOUT_NO_LIMITS is set below.
        toolbar.setY(statusBarHeight);

        shade = findViewById(R.id.fullscreen_toolbar_shade);
        int abSize = DesignUtils.getActionBarHeight(this);
        ViewGroup.LayoutParams lp = shade.getLayoutParams();
        // The shade covers the status bar plus the toolbar; for example, a 24 px status bar and a
        // 56 px action bar give an 80 px shade.
        lp.height = abSize + statusBarHeight;
        shade.setLayoutParams(lp);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // let the layout extend outside the screen bounds
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // set title empty
        setTitle("");

        // fullscreen management setup
        window.getDecorView().setOnSystemUiVisibilityChangeListener(this);

        // hide ui by default
        if (isFullscreen) {
            // Hidden at once, with no animation, so the toolbar does not fade out on first
            // display; updateUiVisibility below then animates alpha from 0 to 0, which shows no
            // change.
            shade.setAlpha(0);
            actionBar.hide();
        }
        checkFullscreen();
        updateUiVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is the up arrow enabled in onCreate, and it acts like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @CallSuper
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Any nonzero flag value counts as fullscreen; only 0, as set by showUI, counts as the
        // bars showing.
        isFullscreen = visibility != 0;
        updateUiVisibility();
    }

    @CallSuper
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplies the flags whenever the window regains focus, such as after a dialog
            // closes.
            checkFullscreen();
        }
    }

    /**
     * Restarts a two-second countdown to checkFullscreen. A second call before it fires removes
     * the pending post first, so at most one post is queued and the delay counts from the latest
     * call.
     */
    public void requestImmersiveDelayed() {
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    checkFullscreen();
                }
            };
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        handler.postDelayed(hideRunnable, 2000L);
    }

    public void setMode(Mode mode) {
        // Setting the same mode does nothing, so the timer is not restarted.
        if (mode == this.mode) {
            return;
        }

        // was custom
        if (this.mode == Mode.CUSTOM_STICKY) {
            // Leaving CUSTOM_STICKY drops any pending re-hide, so the old mode cannot reapply
            // flags later.
            cancelCustomSticky();
        }

        this.mode = mode;

        // now custom
        if (mode == Mode.CUSTOM_STICKY) {
            // Entering CUSTOM_STICKY schedules a return to fullscreen after the delay, even if the
            // bars are already hidden.
            requestImmersiveDelayed();
        }
    }

    /**
     * Overwrite in subclass
     */
    public void updateCustomViews(boolean show) {
        // updateUiVisibility passes true when the bars are visible and false in fullscreen.
        if (show) {
            actionBar.show();
            shade.animate().alpha(1).start();
        } else {
            actionBar.hide();
            shade.animate().alpha(0).start();
        }
    }

    private void cancelCustomSticky() {
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public boolean getIsFullscreen() {
        // Holds the state from the last visibility callback; it starts as true before any callback
        // arrives.
        return isFullscreen;
    }

    public void showUI() {
        // Clearing all flags shows the bars; the listener then shows the toolbar and, in
        // CUSTOM_STICKY, schedules the re-hide.
        getWindow().getDecorView().setSystemUiVisibility(0);
    }


}
