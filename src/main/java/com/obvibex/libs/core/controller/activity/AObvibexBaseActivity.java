/*
 * Supplies shared activity behaviour: event bus registration, a progress dialog that remembers
 * whether it should be shown, a toast for exception events, lazy DAO session access and the
 * application's injector. The activity registers with the default EventBus in onCreate, registers
 * again in onStart when needed and unregisters in onStop, so handleException receives
 * ExceptionEvent while the activity is created or started. Progress state lives in progressLoading
 * and progressDialogMsg, which showProgressDialog and dismissProgressDialog update together with
 * the dialog.
 */
package com.obvibex.libs.core.controller.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.event.imageprovider.ExceptionEvent;
import com.obvibex.photoservice.di.Injector;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class for all obvibex related activities
 * Defines dependency injection and generic activity behaviour
 */
@AndroidEntryPoint
public abstract class AObvibexBaseActivity extends Hilt_AObvibexBaseActivity
        implements ObvibexActionListenerInterface {

    /**
     * Set in onCreate; until then getDaoSession returns null.
     */
    private ObvibexApplication app;
    private DaoSession daoSession;

    public ProgressDialog progressDialog;
    public String progressDialogMsg;
    /**
     * True between showProgressDialog and dismissProgressDialog; onCreate shows the dialog if it
     * is already true.
     */
    public boolean progressLoading;

    @Nullable
    private Toast toast;

    public void dismissProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared even when no dialog exists.
        progressLoading = false;
    }

    @Override
    public DaoSession getDaoSession() {
        // Fetched once from the application and cached; before onCreate sets app, this returns
        // null.
        if (daoSession == null && app != null)
            daoSession = app.getDaoSession();
        return daoSession;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleException(ExceptionEvent exceptionEvent) {
        // Runs on the main thread because of ThreadMode.MAIN. Each event replaces the stored
        // toast, so onDestroy cancels only the latest one.
        toast = Toast.makeText(this, exceptionEvent.getException().getLocalizedMessage(), Toast.LENGTH_LONG);
        toast.show();
    }

    public void newProgressDialog() {
        if (progressDialog == null) {
            // Created once and reused; it is not cancelable, so back cannot dismiss it.
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setCancelable(false);
        }
        // The message is refreshed on every call, including when the dialog is reused.
        progressDialog.setMessage(progressDialogMsg);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ObvibexApplication) getApplication();
        // Registering here lets events posted during creation arrive; the isRegistered check in
        // onStart then avoids a second registration, which EventBus rejects.
        EventBus.getDefault().register(this);

        if (progressLoading) {
            newProgressDialog();
            progressDialog.show();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        if(progressDialog != null) {
            // Closes the dialog with the activity; progressLoading is left unchanged.
            progressDialog.dismiss();
        }

        if(toast != null) {
            toast.cancel();
        }

        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @CallSuper
    @Override
    public void onStop() {
        // Unregistering here stops events while the activity is stopped; onStart registers again
        // after a restart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Toggle enabled state and alpha value of menu item
     *
     * @param item Menu item to change
     * @param b    Enable or disable menu item
     */
    @SuppressWarnings("ConstantConditions")
    public void setMenuItemEnabled(MenuItem item, boolean b) {
        // Null items are ignored.
        if (item == null) return;
        item.setEnabled(b);
        if (b) {
            // mutate gives this icon its own drawable state, so the alpha change does not reach
            // other users of the same icon.
            item.getIcon().mutate().setAlpha(getResources().getInteger(R.integer.menu_item_enabled_alpha_value));
        } else {
            item.getIcon().mutate().setAlpha(getResources().getInteger(R.integer.menu_item_disabled_alpha_value));
        }
    }

    public void showProgressDialog(String text) {
        progressLoading = true;
        progressDialogMsg = text;
        newProgressDialog();
        // Skips showing while the activity is finishing, but the flag and message are still
        // recorded.
        if (!isFinishing())
            progressDialog.show();
    }

    @Override
    public ObvibexApplication getObvibexApplication() {
        // Assumes the application class is ObvibexApplication and throws ClassCastException
        // otherwise.
        return (ObvibexApplication) getApplication();
    }

    /**
     * @see ObvibexApplication#getInjector()
     */
    public Injector getInjector() {
        return getObvibexApplication().getInjector();
    }
}
