/*
 * Routes the app's screen changes. Each show method builds an intent for its target activity, or a
 * fragment transaction for upselling. Most routes go through the two private openActivity helpers.
 * These apply the caller's intent setup lambda, start the activity, and finish the caller when it
 * is SettingsActivity. The class-based helper also does nothing when the caller is already the
 * target class. Editor routes split by project type: digital prints open EditorActivity, and every
 * other type opens RoomForProductsActivity. Those routes, the image picker and upselling start
 * directly, so neither helper rule applies to them.
 */
package com.obvibex.photoservice.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obvibex.photoservice.RoomForProductsActivity
import com.obvibex.photoservice.configurator.ProductsActivity
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.editor.ui.EditorActivity
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.model.editor.EditorProject
import com.obvibex.photoservice.shoppingcart.ShoppingCartActivity
import com.obvibex.photoservice.store.ObvibexStoreActivity
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.ui.settings.AboutActivity
import com.obvibex.photoservice.ui.settings.FaqActivity
import com.obvibex.photoservice.ui.settings.SettingsActivity
import com.obvibex.photoservice.upselling.ui.UpsellingFragment
import kotlin.reflect.KClass

class AppNavigator : Navigator() {

    override fun showHome(activity: Activity) {
        val intent = ObvibexStoreActivity.newIntent(activity)
        openActivity(activity, intent) {
            // Assigning flags replaces any flags already on the intent; reorder-to-front brings an
            // existing store instance forward instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    override fun showProjects(activity: Activity) {
        val intent = ObvibexStoreActivity.newIntent(activity)
        openActivity(activity, intent) {
            // Clear-top removes activities above an existing store instance, and the extra asks
            // the store to show its projects fragment.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("EXTRA_SHOW_PROJECTS_FRAGMENT", true)
        }
    }

    override fun showProjects(activity: Activity, highlightedProjectId: Long) {
        // Delegates with the old-world flag set to false.
        showProjects(activity, highlightedProjectId, false)
    }

    /**
     * The extra keys are string literals, so the store must read them under exactly these names.
     */
    override fun showProjects(activity: Activity, highlightedProjectId: Long, isHighlightedProjectFromOldWorld: Boolean) {
        val intent = ObvibexStoreActivity.newIntent(activity)
        openActivity(activity, intent) {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("EXTRA_SHOW_PROJECTS_FRAGMENT", true)
            putExtra("EXTRA_HIGHLIGHTED_PROJECT_ID", highlightedProjectId)
            putExtra("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", isHighlightedProjectFromOldWorld)
        }
    }

    override fun showShoppingCart(activity: Activity) {
        // Called from ShoppingCartActivity itself, this returns without starting anything because
        // of the same-class check.
        openActivity(activity, ShoppingCartActivity::class) {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    override fun showShoppingCart(activity: Activity, editedProjectId: Long) {
        openActivity(activity, ShoppingCartActivity::class) {
            // Unlike the overload without an id, this keeps existing activities and passes the
            // edited project under "projectId".
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("projectId", editedProjectId)
        }
    }

    override fun showProductInfo(activity: Activity, productCategoryId: String) {
        openActivity(activity, ProductsActivity::class) {
            putExtra("productCategory", productCategoryId)
        }
    }

    override fun showProjectEditor(
        activity: Activity, project: EditorProject, isNewProject: Boolean,
        isNewTask: Boolean,
    ) {
        // Callers must pass a MetaProject; any other EditorProject makes this cast throw
        // ClassCastException.
        val metaProject = project as MetaProject
        if (metaProject.projectType == ProjectType.DIGITAL_PRINTS) {
            showEditorActivity(activity, metaProject, isNewTask)
        } else {
            showRoomForProductsActivity(activity, metaProject, isNewTask)
        }
    }

    override fun showAbout(activity: Activity) {
        openActivity(activity, AboutActivity::class) {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    override fun showFaq(activity: Activity) {
        openActivity(activity, FaqActivity::class) {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    override fun showSettings(activity: Activity) {
        openActivity(activity, SettingsActivity::class) {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    private fun showRoomForProductsActivity(
        activity: Activity,
        project: MetaProject,
        isNewTask: Boolean,
    ) {
        activity.startActivity(
            RoomForProductsActivity.newIntent(
                activity,
                project,
                null,
                isNewTask,
            ),
        )
    }

    private fun showEditorActivity(
        activity: Activity,
        metaProject: MetaProject,
        isNewTask: Boolean,
    ) {
        activity.startActivity(
            EditorActivity.newIntent(activity,
                                     metaProject.projectId, isNewTask),
        )
    }

    override fun showImagePickerInConfigurator(
        context: Context,
        project: EditorProject,
        configuration: ProductConfiguration,
        isNewTask: Boolean,
    ) {
        // Takes a plain Context rather than an Activity and bypasses openActivity, so neither the
        // same-class check nor the Settings finish applies.
        ContextCompat.startActivity(
            context,
            RoomForProductsActivity.newIntent(context, project as MetaProject, configuration,
                                              isNewTask),
            null)
    }

    override fun showUpselling(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        projectId: Long,
        addToCartEvent: AddToCartEvent,
    ) {
        // Replace swaps out whatever fragment sits in the container; adding to the back stack lets
        // Back restore it.
        activity.supportFragmentManager
            .beginTransaction()
            .replace(
                containerId,
                UpsellingFragment.newInstance(projectId, addToCartEvent),
                UpsellingFragment.TAG,
            )
            .addToBackStack(UpsellingFragment.TAG)
            .commit()
    }

    private fun openActivity(
        activity: Activity,
        activityClass: KClass<out Activity>,
        onIntent: Intent.() -> Unit,
    ) {
        // Compares exact runtime classes, so a subclass of the target does not match; for example,
        // showSettings from SettingsActivity is a no-op.
        if (activity::class == activityClass) {
            return
        }
        val intent = Intent(activity, activityClass.java)
        intent.onIntent()
        activity.startActivity(intent)

        // Finishing after the start removes Settings from the stack, so showAbout from
        // SettingsActivity opens About and closes Settings.
        if (activity::class == SettingsActivity::class) {
            activity.finish()
        }
    }

    private fun openActivity(
        activity: Activity,
        intent: Intent,
        onIntent: Intent.() -> Unit,
    ) {
        // This overload has no same-class check, so showHome from the store itself still starts
        // the intent and relies on its flags.
        intent.onIntent()
        activity.startActivity(intent)

        if (activity::class == SettingsActivity::class) {
            activity.finish()
        }
    }
}
