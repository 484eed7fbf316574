/*
 * User-level tests of the catalog, driven through AppUser's `launch`, `follow` and `idle` and
 * checked by reading view texts by id. The companion's helpers are the navigation steps.
 * `openCategory` clicks a home row and waits for prices. `openFamily` pages to a family and waits
 * for its product info. `newProjectIntoTheCart` runs the whole path from launcher through picker
 * and editor to the cart or upselling. Prices and project loading arrive asynchronously, so every
 * wait polls a condition through `idle` instead of idling once. The expected texts pin the prices,
 * formats and labels shown for Germany and Switzerland.
 */
package com.obvibex.photoservice.configurator

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.navigation.NavigationView
import com.obvibex.libs.core.controller.DrawerItem
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.R
import com.obvibex.photoservice.RoomForProductsActivity
import com.obvibex.photoservice.book.BookAutoFillFragment
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.editor.ProjectEditorFragment
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.obvibex.photoservice.ui.configurator.ProductViewModel
import com.obvibex.photoservice.ui.settings.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The catalog as a user walks it from the launcher, priced by the backend stand-in: categories,
 * product info, configurator and upselling; the drawer's About and the format line of My projects.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogFromLauncherTest {

    @get:Rule val user = AppUser()

    @Test
    fun everyCategoryShowsItsFamiliesWithPricesInGermanyAndSwitzerland() {
        // Each country is paired with the currency its prices must contain: "€" for "de" and "CHF"
        // for "ch". Only containment is checked, not the amount.
        for ((country, currency) in listOf("de" to "€", "ch" to "CHF")) {
            val home = user.launch(country)
            val rows = home.findViewById<RecyclerView>(R.id.obvibex_store_recycler_view)
            // `childCount` counts only attached rows, so this expects all six categories to be
            // laid out at once.
            assertEquals(6, rows.childCount)
            for (row in 0 until rows.childCount) {
                val products = user.openCategory(home, rows.getChildAt(row).text(R.id.name))
                val pager = products.findViewById<ViewPager>(R.id.product_type_pager)
                for (position in 0 until pager.adapter!!.count) {
                    // Every page is built straight from the adapter into a throwaway FrameLayout.
                    // All families are inspected, not only those the pager has laid out near its
                    // current page.
                    val page = pager.adapter!!.instantiateItem(FrameLayout(products), position) as View
                    // Families whose page shows the weblink action are not price-checked. For the
                    // rest, the product name is the failure message.
                    if (page.findViewById<View>(R.id.product_weblink_action).visibility != View.VISIBLE) {
                        assertTrue(page.text(R.id.product_name), page.text(R.id.product_price).contains(currency))
                    }
                }
                // Each products screen is finished before the next category is opened from the
                // same home.
                products.finish()
            }
            home.finish()
        }
    }

    @Test
    fun productInfoListsItsPricesAndTheConfiguratorChangesProductAndPrice() {
        val products = user.openCategory(user.launch("ch"), "Wall decorations")
        val info = user.openFamily(products, "Canvas")
        // The price list is the first child of the prices layout. Canvas in Switzerland has 17
        // rows, the first at "CHF 49.90".
        val priceList = info.findViewById<ViewGroup>(R.id.product_info_prices_layout).getChildAt(0) as RecyclerView
        assertEquals(17, priceList.childCount)
        assertEquals("CHF 49.90", priceList.getChildAt(0).text(R.id.product_info_formats_table_entry_price))

        info.findViewById<View>(R.id.start_new_project_button).performClick()
        user.idle()
        // The configurator shows inside the products activity, so its root view is reached through
        // one of its views found there.
        val configurator = products.findViewById<View>(R.id.product_configurator_format).rootView
        // Reads the (format, regular price) pair at call time, so each call reflects the
        // configurator's current choice.
        fun shown() = configurator.text(R.id.product_configurator_format) to configurator.text(R.id.regular_price)
        val first = shown()
        // The right arrow moves to another format; both the format text and the price must change
        // with it.
        configurator.findViewById<View>(R.id.product_configurator_right).performClick()
        val larger = shown()
        assertNotEquals(first.first, larger.first)
        assertNotEquals(first.second, larger.second)
        val orientations = configurator.findViewById<ViewGroup>(R.id.product_configurator_orientation_selector)
        (0 until orientations.childCount).map { orientations.getChildAt(it) }.first { it.text(R.id.orientation_text) == "Multipart" }.performClick()
        assertEquals("40×60×3" to "CHF 54.90", shown())
    }

    @Test
    fun productInfoFinishesSwitchBackAndForthWithOneCheckedAndTheirPrices() {
        // per group, the first price shown once its second finish is chosen: the calendar's paper, the book's cover and pages
        for ((category, family, secondPrices) in listOf(
            Triple("Calendars", "Wall calendar", listOf(R.id.finish_pages_radio_group to "€ 56,90")),
            Triple("Photo books", "Premium book", listOf(R.id.finish_cover_radio_group to "from € 55,01", R.id.finish_pages_radio_group to "from € 55,96"))
        )) {
            val info = user.openFamily(user.openCategory(user.launch("de"), category), family)
            // Walks the view tree under the prices layout recursively and collects, in layout
            // order, the text of every entry price or "from" price view.
            fun prices(view: View = info.findViewById(R.id.product_info_prices_layout)): List<String> = when {
                view.id == R.id.product_info_formats_table_entry_price || view.id == R.id.priceFrom -> listOf((view as TextView).text.toString())
                else -> (view as? ViewGroup)?.children?.flatMap { prices(it) }?.toList().orEmpty()
            }
            for ((groupId, secondPrice) in secondPrices) {
                val group = info.findViewById<MaterialButtonToggleGroup>(groupId)
                fun checked() = group.checkedButtonIds.map { info.text(it) }
                // The group must have at least two children for the destructuring; its first two
                // children are the two finishes switched between.
                val (first, second) = group.children.map { it as TextView }.toList()
                val firstPrices = prices()
                second.performClick()
                // `idle(30)` polls until the first shown price equals the expected one. Going back
                // must then restore the whole price list. Each time, `checked()` must hold exactly
                // the clicked button.
                user.idle(30) { prices().firstOrNull() == secondPrice }
                assertEquals(listOf(second.text.toString()), checked())
                first.performClick()
                user.idle(30) { prices() == firstPrices }
                assertEquals(listOf(first.text.toString()), checked())
            }
        }
    }

    @Test
    fun upsellingShowsTheFinishesAndPickingOneChangesThePrice() {
        // Two photos go into the "Camera" album, which `newProjectIntoTheCart` opens and selects
        // in full.
        repeat(2) { user.photo("Camera", "photo$it.jpg") }
        // the editor's add-to-cart goes on to upselling for a book that has finishes to choose from
        val room = user.newProjectIntoTheCart("Photo books", "Deluxe book")
        val upselling = room.findViewById<View>(R.id.items).rootView
        val finishes = upselling.findViewById<RecyclerView>(R.id.items)
        // Row 0 is a header and rows 1 and 2 are finishes. The wait needs all three rows plus a
        // non-empty price, since both load asynchronously.
        user.idle { finishes.childCount == 3 && upselling.text(R.id.regular_price).isNotEmpty() }
        assertEquals(listOf("Choose a finish", "Glossy", "High gloss"), (0 until 3).map { finishes.getChildAt(it).text(if (it == 0) R.id.header else R.id.name) })
        assertEquals("€ 52,15", upselling.text(R.id.regular_price))

        // Child 2 is "High gloss". The second wait lasts only until the price leaves "€ 52,15",
        // and the exact new value is asserted after it.
        finishes.getChildAt(2).performClick()
        user.idle { upselling.text(R.id.regular_price) != "€ 52,15" }
        assertEquals("€ 56,90", upselling.text(R.id.regular_price))
        assertTrue(finishes.getChildAt(2).findViewById<RadioButton>(R.id.radio_button).isChecked)
    }

    @Test
    fun aboutFromTheDrawerNamesItsLinks() {
        val home = user.launch("de")
        // The drawer's menu item ids are DrawerItem ordinals, so `ABOUT.ordinal` runs the About
        // entry.
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(DrawerItem.ABOUT.ordinal, 0)
        // `follow` yields the AboutActivity the click started; its link texts are read from the
        // window's decor view.
        val about = user.follow(home, AboutActivity::class.java).window.decorView
        assertEquals(
            listOf("Acknowledgements", "Terms and conditions", "Imprint", "Privacy policy"),
            listOf(R.id.about_acknowledgement_textview, R.id.about_gtc_textview, R.id.about_imprint_textview, R.id.about_privacy_textview).map { about.text(it) }
        )
    }

    @Test
    fun myProjectsReadTheFormatOrTheGiftsAttributes() {
        val projects = MetaProjectRepository.getInstance(user.app)
        // Two projects are written straight into the database for "de" before launch. The prints
        // row is expected to show its format, and the sticker row an attribute ("Rectangle")
        // instead.
        projects.insertMetaProject(MetaProject(0, "de", 12274480, ProjectType.SQUARE_PRINTS)).blockingGet()
        projects.insertMetaProject(MetaProject(0, "de", 14135700, ProjectType.STICKER)).blockingGet()
        val home = user.launch("de")
        val myProjects = home.findViewById<View>(R.id.my_projects_card_view)
        // The card's click listener is attached asynchronously. A click before the wait would do
        // nothing.
        user.idle { myProjects.hasOnClickListeners() }
        myProjects.performClick()
        user.idle()
        val list = home.findViewById<RecyclerView>(R.id.projects_recyclerview_active)
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The list fills asynchronously; at least the two inserted projects must be counted before
        // rows are read.
        user.idle { rows.itemCount >= 2 }
        // each row as the list binds it
        val formats = (0 until rows.itemCount).map { rows.createViewHolder(list, rows.getItemViewType(it)).apply { rows.bindViewHolder(this, it) }.itemView }
            .filter { it.findViewById<View>(R.id.project_item_title) != null }
            .associate { it.text(R.id.project_item_title) to it.text(R.id.project_item_format) }
        // A non-breaking space (U+00A0) separates the size from "cm", so a plain space would not
        // match.
        assertEquals("Format: 10×10\u00A0cm", formats["Square prints with border"])
        assertEquals("Rectangle", formats["Photo sticker"])
    }

    companion object {
        /**
         * Text of the TextView with that id; fails if the view holds no such id.
         */
        private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        /** The category's row on the home clicked; the products screen once its prices are in. */
        internal fun AppUser.openCategory(home: Activity, title: String): FragmentActivity {
            val rows = home.findViewById<RecyclerView>(R.id.obvibex_store_recycler_view)
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.text(R.id.name) == title }.findViewById<View>(R.id.card_view).performClick()
            val products = follow(home, ProductsActivity::class.java)
            val prices = ViewModelProvider(products)[ProductViewModel::class.java]
            // Prices load asynchronously; `pricesByProductId` stays null until they arrive, and
            // the callers' price checks rely on it.
            idle { prices.pricesByProductId != null }
            return products
        }

        /** The family's card, paged to and clicked; the product info once its price rows are drawn. */
        internal fun AppUser.openFamily(products: FragmentActivity, name: String): View {
            val pager = products.findViewById<ViewPager>(R.id.product_type_pager)
            fun card() = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.text(R.id.product_name) == name }
            // The pager lays out only pages near the current one, so it is stepped forward one
            // page at a time, idling each time, until the family's card appears.
            while (card() == null) {
                pager.setCurrentItem(pager.currentItem + 1, false)
                idle()
            }
            card()!!.findViewById<View>(R.id.product_card).performClick()
            idle()
            val info = products.findViewById<ViewGroup>(R.id.product_info_prices_layout)
            // The product info fills its price rows asynchronously; its root view is returned only
            // once at least one row exists.
            idle { info.childCount > 0 }
            return info.rootView
        }

        /**
         * A new project as a user puts it into the cart: launcher → [category] → [family] → "New project" (→ the
         * configurator's "Next") → the picker: the album "Camera", all photos, Continue (→ the book's autofill,
         * "Next") → the editor's "add to cart", low-quality photos ordered anyway. The editor's screen, once the
         * project is saved and the editor goes on to the cart or upselling.
         */
        internal fun AppUser.newProjectIntoTheCart(category: String, family: String): RoomForProductsActivity {
            // The media location permission is granted up front, before the picker opens.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
            val products = openCategory(launch("de"), category)
            openFamily(products, family).findViewById<View>(R.id.start_new_project_button).performClick()
            idle()
            // Safe calls: when no footer with a Next button is present, as for families without a
            // configurator step, nothing is clicked.
            products.findViewById<View>(R.id.footer)?.findViewById<View>(R.id.next)?.performClick()
            val room = follow(products, RoomForProductsActivity::class.java)
            val albums = room.findViewById<RecyclerView>(R.id.image_selection_recycler_view)
            val camera = { albums.children.firstOrNull { it.findViewById<TextView>(R.id.imagebucket_name)?.text == "Camera" } }
            idle { camera() != null }
            camera()!!.performClick(); idle()
            room.findViewById<View>(R.id.select_all_button).performClick(); idle()
            room.findViewById<View>(R.id.continue_button).performClick(); idle()
            (room.supportFragmentManager.findFragmentById(R.id.container) as? BookAutoFillFragment)?.requireView()?.findViewById<View>(R.id.next)?.performClick()
            val editor = { room.supportFragmentManager.findFragmentById(R.id.container) as? ProjectEditorFragment<*> }
            // the project loads and its photos are copied behind the import dialog
            idle(30) { editor()?.view != null && editor()!!.projectEditorViewModel.allProjectImagesLiveData.value != null && editor()!!.childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG) == null }
            // The menu handler is called directly with the toolbar's add-to-cart item instead of
            // clicking it.
            editor()!!.run { onMenuItemClick(requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_add_to_shopping_cart)) }
            idle(30) {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_NEGATIVE)?.performClick()
                shadowOf(room).nextStartedActivity != null || room.supportFragmentManager.findFragmentById(R.id.container) !is ProjectEditorFragment<*>
            }
            return room
        }
    }
}
