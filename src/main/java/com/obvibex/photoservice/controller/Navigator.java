/*
 * Declares the app's navigation operations as abstract methods, reached through one static
 * instance. Startup code must call setInstance with a concrete subclass before callers use
 * getInstance, which returns null until then. A later setInstance call replaces the instance for
 * all callers. Each string constant holds its own name as its value, giving a shared key string.
 */
package com.obvibex.photoservice.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.model.editor.EditorProject;
import com.obvibex.photoservice.tracking.events.AddToCartEvent;

public abstract class Navigator {
    private static Navigator instance;

    public static Navigator getInstance() {
        return instance;
    }

    /**
     * Stores the given reference as-is, including null, with no synchronization.
     */
    public static void setInstance(Navigator instance) {
        Navigator.instance = instance;
    }

    public static final String EXTRA_SHOW_PROJECTS_FRAGMENT = "EXTRA_SHOW_PROJECTS_FRAGMENT";
    public static final String EXTRA_HIGHLIGHTED_PROJECT_ID = "EXTRA_HIGHLIGHTED_PROJECT_ID";
    public static final String ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD = "ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD";

    public abstract void showAbout(Activity context);

    public abstract void showFaq(Activity context);

    public abstract void showHome(Activity context);

    public abstract void showImagePickerInConfigurator(@NonNull Context context, @NonNull EditorProject project, @NonNull ProductConfiguration configuration, boolean isOldConfigurator);

    public abstract void showProductInfo(Activity context, String productId);

    public abstract void showProjectEditor(@NonNull Activity context, @NonNull EditorProject project, boolean openConfigurator, boolean isOldConfigurator);

    /**
     * There are three overloads: the shorter forms leave out the project id and the fragment flag,
     * and the implementation decides their defaults.
     */
    public abstract void showProjects(Activity context);

    public abstract void showProjects(Activity context, long projectId);

    public abstract void showProjects(Activity context, long projectId, boolean showProjectsFragment);

    public abstract void showSettings(Activity context);

    public abstract void showShoppingCart(Activity context);

    public abstract void showShoppingCart(Activity context, long projectId);

    public abstract void showUpselling(@NonNull FragmentActivity activity, @IdRes int container, long projectId, @NonNull AddToCartEvent event);
}
