package com.obvibex.libs.core.controller

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obvibex.libs.core.R
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity
import com.obvibex.libs.core.controller.activity.PhotoPrintsOverviewActivity
import com.obvibex.libs.core.controller.activity.ThemeOverviewActivity
import com.obvibex.libs.core.controller.activity.ThemeSelectionActivity
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.configurator.ProductsActivity
import com.obvibex.photoservice.shoppingcart.ShoppingCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf

/**
 * The core library's screens as a user reaches them: from the launcher through the catalog, the
 * theme selection and the picker into the theme editor and the prints overview, and from there to
 * the cart; the booklet editor from an existing project.
 */
@RunWith(RobolectricTestRunner::class)
class CoreScreensFromLauncherTest {

    @get:Rule
    val user = AppUser()

    @Test
    fun aMugGoesFromTheCatalogThroughThemeSelectionAndTheEditorToTheCart() {
        val editor = newMug()
        editor.onOptionsItemSelected(RoboMenuItem(R.id.themeOverviewMenuItemCart))
        orderAnyway(editor)
        user.idle(10) { editor.views<GLSurfaceView>().isNotEmpty() }
        editor.renderGl()
        user.idle()
        val project = user.app.daoSession.projectDao.loadAll().single()
        assertEquals(14125501, project.product.ifoProductId)
        assertInCart(editor, project.id)
    }

    /** The device photos print below the products' resolution: the editor warns, the user orders anyway. */
    private fun orderAnyway(editor: AppCompatActivity) {
        val warnings = { editor.supportFragmentManager.findFragmentByTag("ContentWarningDialogFragment") as DialogFragment? }
        user.idle { warnings() != null }
        (warnings()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.idle()
    }

    /** The cart that [editor] opened takes the project in as it is created. */
    private fun assertInCart(editor: Activity, projectId: Long) {
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(ShoppingCartActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).create()
        assertEquals(1, user.app.daoSession.cartItemDao.loadAll().single { it.projectId == projectId }.count)
    }

    @Test
    fun photoPrintsGoFromTheCatalogThroughTheOverviewToTheCart() {
        val overview = newPrints()
        val project = user.app.daoSession.projectDao.loadAll().single()
        assertEquals(2, overview.rows(R.id.photoList).size)
        overview.onOptionsItemSelected(RoboMenuItem(R.id.shopping_cart_menu_item))
        orderAnyway(overview)
        assertInCart(overview, project.id)
    }

    /** Launcher → Photo prints → Photo print → New project → two photos → the prints overview. */
    private fun newPrints(): PhotoPrintsOverviewActivity {
        user.photo("Holidays", "beach.jpg")
        user.photo("Holidays", "hills.jpg", 300, 400)
        return pickPhotos(user.follow(newProject("Photo prints", "Photo print"), ImageSelectionActivity::class.java), 2, PhotoPrintsOverviewActivity::class.java)
    }

    /** Launcher → Photo gifts → Mug → New project → first theme → two photos → the theme editor. */
    private fun newMug(): ThemeOverviewActivity {
        user.photo("Holidays", "beach.jpg")
        user.photo("Holidays", "hills.jpg", 300, 400)
        val themes = user.follow(newProject("Photo gifts", "Mug"), ThemeSelectionActivity::class.java)
        val list = themes.findViewById<android.widget.ListView>(R.id.templatesListView)
        assertTrue(list.adapter.count > 0)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        return pickPhotos(user.follow(themes, ImageSelectionActivity::class.java), 2, ThemeOverviewActivity::class.java)
    }

    /** Launcher → [category] → [family] → "New project": the activity that the product info starts from. */
    private fun newProject(category: String, family: String): Activity {
        val home = user.launch("de")
        home.row(category).findViewById<View>(R.id.card_view).performClick()
        val products = user.follow(home, ProductsActivity::class.java)
        val pager = products.views<ViewPager>().single()
        val page = (0 until pager.adapter!!.count).firstNotNullOf { i ->
            pager.currentItem = i
            user.idle()
            pager.all().firstOrNull { it.parent == pager && it.hasText(family) }
        }
        page.findViewById<View>(R.id.product_card).performClick()
        user.idle()
        products.views<Button>().single { it.id == R.id.start_new_project_button }.performClick()
        user.idle()
        return products
    }

    /** Picks the first [count] photos of the device's first album and continues to [next]. */
    private fun <T : Activity> pickPhotos(picker: ImageSelectionActivity, count: Int, next: Class<T>): T {
        user.idle(10) { picker.rows(R.id.image_selection_recycler_view).isNotEmpty() }
        picker.rows(R.id.image_selection_recycler_view).first().performClick()
        user.idle()
        picker.rows(R.id.image_selection_recycler_view).filter { it.findViewById<View>(R.id.overlay) != null }.take(count).forEach { it.performClick() }
        user.idle()
        picker.views<Button>().single { it.text.startsWith("Continue") }.performClick()
        user.idle(20) { picker.isFinishing }
        return user.follow(picker, next)
    }

    /**
     * What the device's GL thread does once a GL surface exists: Robolectric has no GL (its GLES20
     * shadow hands out names, drawing does nothing), so each surface's renderer draws one frame here.
     */
    private fun Activity.renderGl() = views<GLSurfaceView>().forEach { surface ->
        val renderer = GLSurfaceView::class.java.getDeclaredField("mRenderer").apply { isAccessible = true }.get(surface) as GLSurfaceView.Renderer
        renderer.onSurfaceCreated(null, null)
        renderer.onSurfaceChanged(null, surface.layoutParams.width, surface.layoutParams.height)
        renderer.onDrawFrame(null)
    }

    private fun View.hasText(text: String) = views<TextView>().any { it.text.toString() == text }

    /** The laid-out rows of the shown lists with [id], or of every shown list. */
    private fun Activity.rows(id: Int = 0): List<View> = views<RecyclerView>().filter { (id == 0 || it.id == id) && it.isShown }.flatMap { list ->
        if (list.childCount == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun Activity.row(text: String) = rows().first { it.hasText(text) }

    private inline fun <reified T : View> Activity.views(): List<T> = window.decorView.views<T>()

    private inline fun <reified T : View> View.views(): List<T> = all().filterIsInstance<T>()

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
