/*
 * Drives the photo editors end to end under Robolectric, as a user reaches them, and checks their
 * sheets, crop screen, text editor, cart and back navigation. Each test first gets an Editor in
 * one of two ways. openEditor walks the store's category, the product pager and the picker.
 * openStoredProject writes a project and its images to the repositories off the main thread and
 * then opens it from the project list. The tests then act on the editor's views and call the
 * AppUser rule's idle with a condition until the view model or the stored project shows the
 * change. All state is shared through that rule's app: device photos added with user.photo, the
 * country, and repositories reached as singletons, whose reads and writes go through background.
 */
package com.obvibex.photoservice.editor

import android.Manifest
import android.app.Activity
import android.content.ClipDescription
import android.graphics.BitmapFactory
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obvibex.photoservice.App
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.R
import com.obvibex.photoservice.RoomForProductsActivity
import com.obvibex.photoservice.configurator.ProductsActivity
import com.obvibex.photoservice.calendar.CalendarEditorViewModel
import com.obvibex.photoservice.checkout.UploadRenderer
import com.obvibex.photoservice.checkout.models.PageToUpload
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressFragment
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorViewModel
import com.obvibex.photoservice.directpostcard.DirectPostcardOverviewAdapter
import com.obvibex.photoservice.view.ObvibexTextInputLayout
import com.obvibex.photoservice.editor.bottomsheet.colorscheme.ColorSchemeBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.layouts.LayoutsBottomSheetFragment
import com.obvibex.photoservice.editor.bottomsheet.settings.SettingsBottomSheetFragment
import com.obvibex.photoservice.imagepicker.ImagePickerActivity
import com.obvibex.photoservice.model.BaseShoppingCartItem
import com.obvibex.photoservice.model.EmptyProjectCreator
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.model.Size
import com.obvibex.photoservice.model.UploadCallback
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.photodisplay.PhotoDisplayEmptyProjectCreator
import com.obvibex.photoservice.postcard.PostcardEmptyProjectCreator
import com.obvibex.photoservice.mug.MugDesign
import com.obvibex.photoservice.mug.MugEmptyProjectCreator
import com.obvibex.photoservice.mug.MugEditorViewModel
import com.obvibex.photoservice.rendering.threedimensional.Presentation3dFragment
import com.obvibex.photoservice.shoppingcart.ShoppingCartActivity
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface
import com.obvibex.photoservice.rendering.RelativeSizeEditTextView
import com.obvibex.photoservice.siggbottle.SiggBottleDesign
import com.obvibex.photoservice.siggbottle.SiggBottleEditorViewModel
import com.obvibex.photoservice.sticker.StickerEditorViewModel
import com.obvibex.photoservice.store.ObvibexStoreActivity
import com.obvibex.photoservice.texteditor.EditTextFragment
import com.obvibex.photoservice.texteditor.toolbar.ActionListEditorToolbar
import com.obvibex.photoservice.ui.configurator.ProductViewModel
import com.obvibex.photoservice.util.FileUtils
import com.obvibex.photoservice.viewmodel.BasicProjectEditorViewModel
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.yalantis.ucrop.UCropActivity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog

/**
 * The editors as a user reaches them: launcher → a category's product → "New project" → the
 * picker with photos of the device → Continue (mug, photo display, postcard: My projects), then
 * the editor's sheets, crop, text, add to cart and back.
 */
@RunWith(RobolectricTestRunner::class)
class EditorFromLauncherTest {

    /**
     * Every helper here reaches the app, its device photos, launching, following started
     * activities and idling through this rule.
     */
    @get:Rule
    val user = AppUser()

    /**
     * Granting on the application's shadow before each test means no permission prompt stands
     * between the launcher and the picker's album list.
     */
    @Before
    fun theUserGrantsTheMediaLocation() {
        // the picker asks for it too
        shadowOf(user.app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    /**
     * Pairs the activity that hosts the editor with its ProjectEditorFragment. viewModel is read
     * through the fragment on each access, so it is always the view model the fragment holds at
     * that moment.
     */
    private class Editor(val activity: RoomForProductsActivity, val fragment: ProjectEditorFragment<*>) {
        val viewModel get() = fragment.projectEditorViewModel
    }

    /**
     * requireView fails when the fragment has no view yet, and the !! turns a missing id into an
     * exception at the call site.
     */
    private fun <T : View> Fragment.find(id: Int) = requireView().findViewById<T>(id)!!

    /**
     * pickAllPhotos relies on the order of this list: the album list is its first entry and the
     * thumbnails pushed after an album tap are its last.
     */
    private fun FragmentActivity.visibleFragments() = supportFragmentManager.fragments.filter { it.isVisible }

    /**
     * Flattens a view tree depth first, each view before its children in child order; a view that
     * is not a group gives a one-element list. For example, a group with children A and B, where A
     * holds C, gives group, A, C, B. Tests use it to find views by transition name, click
     * listener, type or text where an id is not enough.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    /**
     * launcher → [category] → [family] → "New project" (through the configurator where the family
     * has several products) → the picker: all photos of the album → Continue.
     */
    private fun openEditor(category: String, family: String, photos: Int = 2, width: Int = 1600): Editor {
        // All photos share a height of three quarters of the base width and differ in width by 40
        // pixels each. With the defaults, photo0 is 1600 by 1200 and photo1 is 1640 by 1200.
        repeat(photos) { user.photo("Camera", "photo$it.jpg", width + 40 * it, width * 3 / 4) }
        // Opens the store with the "de" country code, the same code that openStoredProject sets
        // and stores with its projects.
        val home = user.launch("de")
        val categories = home.findViewById<RecyclerView>(R.id.obvibex_store_recycler_view)
        // The category's index in getAllCategories picks its card, so this assumes the store lists
        // categories in catalog order. It also assumes that card is laid out, because getChildAt
        // only indexes attached children.
        categories.getChildAt(user.app.appInjector.productCatalogProvider.getAllCategories().indexOfFirst { it.id == category }).findViewById<View>(R.id.card_view).performClick()
        val products = user.follow(home, ProductsActivity::class.java)
        val prices = ViewModelProvider(products)[ProductViewModel::class.java]
        // Waits until the product view model has its prices before the pager is searched for
        // cards.
        user.idle { prices.pricesByProductId != null }
        val pager = products.findViewById<ViewPager>(R.id.product_type_pager)
        // The family's card is found by a transition name made of a fixed prefix and the family
        // id. It is a lambda so that each call searches the pager's current views again.
        val card = { all(pager).firstOrNull { it.transitionName == "product_info_transition_bottom_frame$family" } }
        // Pages forward without animation until the card appears. The assertion carries the family
        // as its message and fails on the last page, so an unknown family ends the test instead of
        // looping.
        while (card() == null) { assertTrue(family, pager.currentItem + 1 < pager.adapter!!.count); pager.setCurrentItem(pager.currentItem + 1, false); user.idle() }
        card()!!.performClick(); user.idle()
        products.findViewById<View>(R.id.start_new_project_button).performClick(); user.idle()
        // The next button is only found where the family has several products and the configurator
        // is shown; the safe call skips it when findViewById returns null.
        products.findViewById<View>(R.id.next)?.performClick()
        // The picker opens inside RoomForProductsActivity, and after Continue the editor appears
        // in that same activity, which is why editorIn gets it.
        val activity = user.follow(products, RoomForProductsActivity::class.java)
        pickAllPhotos(activity)
        return editorIn(activity)
    }

    /**
     * A new mug, photo display or postcard from the launcher opens the core library's theme
     * editor (ThemeSelectionActivity), and the app makes projects for these editors nowhere else:
     * one stored as the picker's import and the product's creator store it opens from My projects.
     */
    private fun openStoredProject(category: String, family: String, type: ProjectType, creator: (ImageRepository) -> EmptyProjectCreator, photos: Int = 2, width: Int = 1600): Editor {
        // The created files are kept here, unlike in openEditor, because their paths and hashes go
        // into the Image rows.
        val files = (0 until photos).map { user.photo("Camera", "photo$it.jpg", width + 40 * it, width * 3 / 4) }
        // The country is set directly because no launcher has been opened yet when the project row
        // is written.
        user.app.countryController.setCountry("de")
        // Takes the family's first product; findCategory or first throws when the category or
        // family id is not in the catalog.
        val productId = user.app.appInjector.productCatalogProvider.findCategory(category).productFamilies.first { it.id == family }.products[0].id
        // All inserts run on one background thread and the test blocks until they finish, so the
        // project and its images exist before the launcher shows My projects.
        background<Unit> {
            val project = MetaProject(0, "de", productId, type)
            // Inserting is awaited with blockingGet so the project's id is read only after the row
            // is written; the same MetaProject object links the images and the creator below.
            MetaProjectRepository.getInstance(user.app).insertMetaProject(project).blockingGet()
            val repository = ImageRepository.getInstance(user.app)
            val images = files.map { file ->
                val hash = FileUtils.getMd5(file)
                // Each Image is keyed by the file's MD5 hash. It gets the file's modification
                // time, its decoded pixel size, a file reserved in the editor image storage under
                // that hash, and the original path. The whole bitmap is decoded only to read that
                // size.
                Image(hash, file.lastModified(), BitmapFactory.decodeFile(file.path).let { Size(it.width, it.height) }, repository.editorImageFileStorage.createFolderAndFile(hash).path, file.path)
                    .also { repository.insertImage(it).blockingAwait() }
            }
            // Links every image to the project in one call, stamped with the current time; the two
            // flags are passed as false.
            repository.insertImagesToMetaProject(images, project.id, System.currentTimeMillis(), false, false).blockingAwait()
            // The product's creator then lays the linked images into an empty project of its type,
            // and the test waits for it with blockingAwait.
            creator(repository).createEmptyProject(user.app, project, images, null, null).blockingAwait()
        }
        val home = user.launch("de")
        // The card is clicked only once it has a click listener; a click before the store wires it
        // would do nothing.
        home.findViewById<View>(R.id.my_projects_card_view).also { card -> user.idle { card.hasOnClickListeners() } }.performClick()
        user.idle()
        val projects = home.findViewById<RecyclerView>(R.id.projects_recyclerview_active)
        // A row is a project item layout that already takes clicks. It is searched again on each
        // call because the list fills asynchronously, and firstOrNull takes the first such row.
        val row = { all(projects).firstOrNull { it.id == R.id.project_item_layout && it.hasOnClickListeners() } }
        user.idle { row() != null }
        row()!!.performClick()
        return editorIn(user.follow(home, RoomForProductsActivity::class.java))
    }

    /**
     * First waits until any ProjectEditorFragment is added, then for its images and for the import
     * dialog to leave, so tests start on a loaded editor.
     */
    private fun editorIn(activity: RoomForProductsActivity): Editor {
        user.idle { activity.supportFragmentManager.fragments.any { it is ProjectEditorFragment<*> } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProjectEditorFragment<*>>().first()
        // the project loads and its images are copied behind the import dialog
        user.idle { fragment.projectEditorViewModel.allProjectImagesLiveData.value != null && fragment.childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG) == null }
        return Editor(activity, fragment)
    }

    /**
     * A mug from the gifts category, opened from My projects with two photos by default.
     */
    private fun openMug(photos: Int = 2) = openStoredProject("gifts", "mug", ProjectType.MUG, ::MugEmptyProjectCreator, photos)

    /**
     * Only width is passed, so a test can make the photos small; the low-quality test passes 300,
     * giving 300 by 225 pixels.
     */
    private fun openPhotoDisplay(width: Int = 1600) = openStoredProject("gifts", "photoDisplay", ProjectType.PHOTO_DISPLAY, ::PhotoDisplayEmptyProjectCreator, width = width)

    /** In the picker: the album → select all → Continue. */
    private fun pickAllPhotos(activity: FragmentActivity) {
        // the picker's screen follows once its project is loaded in the background
        user.idle { activity.visibleFragments().isNotEmpty() }
        // The album list is in the first visible fragment.
        val albums = activity.visibleFragments().first().find<RecyclerView>(R.id.image_selection_recycler_view)
        // An album row is a direct child of the list that holds a bucket name view; other children
        // are skipped. The lambda searches again after each idle.
        val album = { all(albums).firstOrNull { it.parent == albums && it.findViewById<View>(R.id.imagebucket_name) != null } }
        user.idle { album() != null }
        album()!!.performClick(); user.idle()
        // After the album tap, the thumbnails fragment is the last visible one.
        val thumbnails = activity.visibleFragments().last()
        thumbnails.find<View>(R.id.select_all_button).performClick(); user.idle()
        // Continue is not followed by an idle; callers wait for their own condition, either the
        // editor in editorIn or the picker finishing.
        thumbnails.find<View>(R.id.continue_button).performClick()
    }

    /**
     * Idling after the tab's click lets its bottom sheet be added before sheetList looks it up by
     * tag.
     */
    private fun Editor.tab(id: Int) { fragment.find<View>(id).performClick(); user.idle() }

    /**
     * The sheet is looked up in the editor fragment's child fragment manager, and the !! fails if
     * the tab did not open it. The method returns only once the list has laid out at least one
     * item.
     */
    private fun Editor.sheetList(tag: String?, id: Int): RecyclerView {
        val list = fragment.childFragmentManager.findFragmentByTag(tag)!!.find<RecyclerView>(id)
        user.idle { list.childCount > 0 }
        return list
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for an item that is not
     * laid out; the !! would then fail.
     */
    private fun RecyclerView.clickItem(position: Int) { scrollToPosition(position); user.idle(); findViewHolderForAdapterPosition(position)!!.itemView.performClick(); user.idle() }

    /**
     * Hands the toolbar's menu item straight to the fragment's onMenuItemClick instead of clicking
     * the toolbar.
     */
    private fun Editor.menu(id: Int) { fragment.onMenuItemClick(fragment.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(id)); user.idle() }

    /**
     * View has no getter for its drag listener, so this reads the private mListenerInfo field and
     * its mOnDragListener by reflection. It gives null when the view never got listener info.
     * Tests then call onDrag with a built event, because Robolectric runs no real drag.
     */
    private fun View.dragListener() = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(this)
        ?.let { info -> info.javaClass.getDeclaredField("mOnDragListener").apply { isAccessible = true }.get(info) }

    /**
     * Waits until the latest dialog is a showing AlertDialog with a TextView whose text equals the
     * string. That text may be anywhere in the dialog, not only in its title.
     */
    private fun dialog(title: Int): AlertDialog {
        user.idle { ShadowDialog.getLatestDialog().let { it is AlertDialog && it.isShowing && all(it.window!!.decorView).any { v -> v is TextView && v.text == user.app.getString(title) } } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Runs work on a new single-thread executor and blocks on get. The test thread therefore waits
     * for the result, and an exception from work comes back wrapped in an ExecutionException.
     */
    private fun <T> background(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * Reads the project row again by the editor's project id, so assertions see what was saved
     * rather than the view model's copy. The !! fails when the row is absent.
     */
    private fun storedProject(editor: Editor): MetaProject = background { MetaProjectRepository.getInstance(user.app).getMetaProject(editor.viewModel.metaProject.id)!! }

    /**
     * The cast fails for any editor whose view model is not a MugEditorViewModel.
     */
    private val Editor.mug get() = viewModel as MugEditorViewModel

    /**
     * The file id of the mug's image entry. It is null when there is no entry, config or image,
     * and tests compare it before and after an action.
     */
    private fun Editor.placedImage() = mug.getImageEntry()?.imageConfig?.image?.localeFileId

    // the sheets

    @Test
    fun theImagesSheetPutsAnImageIntoTheSelectedFrame() {
        val editor = openMug()
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_all_project_images_overlay)
        val list = editor.sheetList(ImagesBottomSheetFragment.TAG, R.id.image_gallery_recycler_view)
        val placed = editor.placedImage()
        // Picks the first project image whose file id differs from the placed one; with two
        // photos, that is the photo not on the mug. This assumes the sheet lists images in the
        // order of allProjectImagesLiveData.
        list.clickItem(editor.viewModel.allProjectImagesLiveData.value!!.indexOfFirst { it.image.localeFileId != placed })
        user.idle { editor.placedImage() != placed }
    }

    @Test
    fun theImagesSheetFiltersUnusedPhotos() {
        val editor = openMug()
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_all_project_images_overlay)
        val sheet = editor.fragment.childFragmentManager.findFragmentByTag(ImagesBottomSheetFragment.TAG)!!
        val list = editor.sheetList(ImagesBottomSheetFragment.TAG, R.id.image_gallery_recycler_view)
        sheet.find<View>(R.id.filter_button).performClick(); user.idle()
        // The filter menu opens as a popup window. Its ListView's items are enum values and are
        // matched by name.
        val filters = all(shadowOf(user.app).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        val unused = (0 until filters.adapter.count).first { (filters.adapter.getItem(it) as Enum<*>).name == "SHOW_UNUSED_IMAGES" }
        // Clicks through the ListView itself, with the adapter's own view and id for that
        // position, so the popup's item listener runs.
        filters.performItemClick(filters.adapter.getView(unused, null, filters), unused, filters.adapter.getItemId(unused))
        // of the two photos, the one not on the mug
        user.idle { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun photosAddedFromTheSheetArePlacedAutomaticallyIntoEmptyFrames() {
        // The mug starts with one photo, then gets the four-image design at index 3. That leaves
        // one frame filled and three empty, so two new photos placed automatically give the three
        // filled frames that the last line waits for.
        val editor = openMug(photos = 1)
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay)
        editor.sheetList(LayoutsBottomSheetFragment.TAG, R.id.layouts_recycler_view).clickItem(3)
        // The new photos go into the same album after the editor opened, so the picker launched
        // from the sheet shows them.
        repeat(2) { user.photo("Camera", "new$it.jpg", 2000 + 40 * it, 1500) }
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_all_project_images_overlay)
        editor.fragment.childFragmentManager.findFragmentByTag(ImagesBottomSheetFragment.TAG)!!.find<View>(R.id.add_images_button).performClick()
        val picker = user.follow(editor.activity, ImagePickerActivity::class.java)
        pickAllPhotos(picker)
        user.idle { picker.isFinishing }
        // Robolectric does not hand a finished activity's result back by itself. The editor
        // receives the picker's result code and intent, matched with the intent it started for a
        // result.
        shadowOf(editor.activity).receiveResult(shadowOf(editor.activity).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The positive button accepts automatic placing into the empty frames.
        dialog(R.string.automatic_placing_dialog_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.idle { editor.mug.getImageEntriesForPage().count { it.imageConfig != null } == 3 }
    }

    @Test
    fun anImageDroppedFromTheSheetOntoAFrameTakesItsPlace() {
        val editor = openMug()
        val placed = editor.placedImage()
        val other = editor.viewModel.allProjectImagesLiveData.value!!.first { it.image.localeFileId != placed }.image
        // The target frame is the last view inside the editor's outer frame that has a drag
        // listener.
        val frame = all(editor.fragment.find(R.id.fragment_project_editor_outer_frame)).last { it.dragListener() != null }
        val description = ClipDescription("image", arrayOf("application/x-obvibex-image-id"))
        // The drop carries the Image itself as local state and a clip description with the app's
        // image mime type. onDrag returning true means the frame took it.
        val drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipDescription(description).setLocalState(other).build()
        assertTrue((frame.dragListener() as View.OnDragListener).onDrag(frame, drop))
        user.idle { editor.placedImage() == other.localeFileId }
    }

    @Test
    fun theLayoutsSheetChangesTheDesign() {
        val editor = openMug()
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay)
        val list = editor.sheetList(LayoutsBottomSheetFragment.TAG, R.id.layouts_recycler_view)
        // The mug offers four layouts, and index 3 is MugDesign.FOUR_IMAGES, which the next lines
        // check.
        assertEquals(4, list.adapter!!.itemCount)
        list.clickItem(3)
        assertEquals(MugDesign.FOUR_IMAGES.code, editor.mug.getProjectDesignInt())
    }

    @Test
    fun theColourSchemeSheetColoursThePages() {
        val editor = openEditor("calendars", "deskCalendar")
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_project_color_scheme_overlay)
        val colours = editor.sheetList(ColorSchemeBottomSheetFragment.TAG, R.id.layouts_recycler_view)
        // The desk calendar offers two colour schemes, and the one at position 1 is
        // CalendarDesign.BLACK.
        assertEquals(2, colours.adapter!!.itemCount)
        colours.clickItem(1)
        assertEquals(CalendarDesign.BLACK, (editor.viewModel as CalendarEditorViewModel).project.calendarDesign)
    }

    @Test
    fun theSettingsSheetShowsThePriceAndTogglesOptimisation() {
        val editor = openMug()
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_project_settings_overlay)
        val list = editor.sheetList(SettingsBottomSheetFragment.TAG, R.id.settings_recycler_view)
        // The price arrives later than the list, so the test waits until some text in the list
        // contains a euro sign, as expected for the German store.
        user.idle { all(list).any { it is TextView && it.text.contains("€") } }
        val optimised = editor.viewModel.imageOptimization
        // Position 1 is the optimisation toggle. The assertion only checks that the value changed,
        // whichever way it went.
        list.clickItem(1)
        assertNotEquals(optimised, editor.viewModel.imageOptimization)
    }

    // crop and text

    @Test
    fun aSelectedImageIsCroppedAndTurnedThroughTheCropScreen() {
        val editor = openMug()
        // A text snapshot of the image's matrix, compared after the crop returns.
        val before = editor.mug.getImageEntry()!!.imageConfig!!.matrix.toShortString()
        // The first clickable ImageView inside the outer frame is the placed photo.
        val image = all(editor.fragment.find(R.id.fragment_project_editor_outer_frame)).first { it.hasOnClickListeners() && it is android.widget.ImageView }
        image.performClick(); user.idle()
        // A second tap on the image, now selected, starts the crop screen.
        image.performClick(); user.idle()
        val crop = user.follow(editor.activity, UCropActivity::class.java)
        // The rotate button is the one whose text ends in ⟳. android.R.id.button1 then confirms
        // the crop.
        all(crop.window.decorView).filterIsInstance<Button>().first { it.text.endsWith("⟳") }.performClick()
        crop.findViewById<View>(android.R.id.button1).performClick()
        // The crop's result is handed to the editor in the same manual way as the picker's result.
        shadowOf(editor.activity).receiveResult(shadowOf(editor.activity).nextStartedActivityForResult.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        user.idle()
        assertNotEquals(before, editor.mug.getImageEntry()!!.imageConfig!!.matrix.toShortString())
    }

    // add to cart and back (the mug's and bottle's thumbnails are 3D renderings, drawn on the GL thread)

    @Test
    fun addToCartSavesTheProjectIntoTheCart() {
        addToCart(openMug())
    }

    /** Add to cart in [editor]: the project is saved into the cart and the cart opens. */
    private fun addToCart(editor: Editor) {
        editor.menu(R.id.menu_add_to_shopping_cart)
        // Waits with idle(30), as the other slow steps here do, until an activity start is queued.
        // peekNextStartedActivity leaves that start queued for the next line.
        user.idle(30) { shadowOf(editor.activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the queued start, so a later back in the same test sees
        // only its own.
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(editor.activity).nextStartedActivity.component!!.className)
        // Saving into the cart stores an order quantity of 1 on the project row.
        assertEquals(1, storedProject(editor).itemOrderQuantity)
    }

    @Test
    fun theCartHoldsNineItemsAtMost() {
        val editor = openPhotoDisplay()
        val images = editor.viewModel.allProjectImagesLiveData.value!!.map { it.image }
        // nine photo displays made before are in the cart
        background<Unit> {
            repeat(9) {
                // Each of the nine projects reuses the editor's product and images and is written
                // with a quantity of 1, so the editor's project would be the tenth item.
                val project = MetaProject(0, "de", editor.viewModel.metaProject.productId, ProjectType.PHOTO_DISPLAY).apply { itemOrderQuantity = 1 }
                MetaProjectRepository.getInstance(user.app).insertMetaProject(project).blockingGet()
                PhotoDisplayEmptyProjectCreator(ImageRepository.getInstance(user.app)).createEmptyProject(user.app, project, images, null, null).blockingAwait()
            }
        }
        editor.menu(R.id.menu_add_to_shopping_cart)
        // The cart-full dialog must appear, titled with
        // R.string.IfoIPhoneMainViewController_shoppingCartFullTitle.
        dialog(R.string.IfoIPhoneMainViewController_shoppingCartFullTitle)
        // The refused project keeps a quantity of 0 in its stored row.
        assertEquals(0, storedProject(editor).itemOrderQuantity)
    }

    @Test
    fun lowQualityPhotosAreShownBeforeAddingToCartAndCanBeOrderedAnyway() {
        val editor = openPhotoDisplay(width = 300)
        val banner = editor.fragment.find<View>(R.id.editor_warning_banner)
        // The low-resolution banner is shown before any attempt to order.
        user.idle { banner.visibility == View.VISIBLE }
        assertTrue(banner.findViewById<TextView>(R.id.editor_warning_banner_text).text.contains(user.app.getString(R.string.banner_lowres_warning_text)))
        editor.menu(R.id.menu_add_to_shopping_cart)
        val warnings = dialog(R.string.editor_check_dialog_title)
        // The check dialog must list the low-resolution status formatted as a quantity of 1.
        assertTrue(all(warnings.window!!.decorView).any { it is TextView && it.text == user.app.resources.getQuantityString(R.plurals.editor_check_project_status_image_low_resolution, 1, 1) })
        // The negative button orders anyway, after which the row's quantity becomes 1.
        warnings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        user.idle { storedProject(editor).itemOrderQuantity == 1 }
    }

    @Test
    fun backSavesTheProjectAndOpensTheProjectList() {
        back(openMug())
    }

    /** Back in [editor]: the project is saved with its thumbnail and the project list opens on it. */
    private fun back(editor: Editor) {
        // Calls onBackPressed on the activity directly, as the system back key would.
        editor.activity.onBackPressed()
        user.idle(30) { shadowOf(editor.activity).peekNextStartedActivity() != null }
        val projects = shadowOf(editor.activity).nextStartedActivity
        assertEquals(ObvibexStoreActivity::class.java.name, projects.component!!.className)
        // The project list must open with this project highlighted. getLongExtra returns 0 when
        // the extra is missing, which no saved project id matches here.
        assertEquals(editor.viewModel.metaProject.id, projects.getLongExtra("EXTRA_HIGHLIGHTED_PROJECT_ID", 0))
        assertNotNull(storedProject(editor).lastEdited)
        // The save must also have produced a thumbnail path for the project.
        assertNotNull(ImageRepository.getInstance(user.app).projectThumbnailFileStorage.getThumbnailFilePath(editor.viewModel.metaProject.id))
    }

    // the products

    @Test
    fun textOnThePostcardsBackIsWrittenInTheTextEditor() {
        val editor = openStoredProject("cards", "postcards", ProjectType.POST_CARD, ::PostcardEmptyProjectCreator)
        val pages = editor.fragment.find<RecyclerView>(R.id.fragment_project_editor_list)
        // The postcard shows at least two pages, the front at position 0 and the back at position
        // 1.
        user.idle { pages.childCount >= 2 }
        pages.scrollToPosition(1); user.idle()
        // the back's text (drawn as an image) is its largest element that takes a tap
        all(pages.findViewHolderForAdapterPosition(1)!!.itemView).filter { it.hasOnClickListeners() }.maxBy { it.width * it.height }.performClick()
        user.idle()
        // The text editor replaces the container in the activity's fragment manager, not in the
        // editor's child fragments.
        val textEditor = editor.activity.supportFragmentManager.findFragmentById(R.id.container) as EditTextFragment
        all(textEditor.requireView()).filterIsInstance<RelativeSizeEditTextView>().first().setText("Greetings")
        // the base toolbar's fourth action opens the alignments: start, centre, end, top, middle, bottom
        val icons = { toolbar: View -> all(toolbar).filter { it.id == R.id.editor_toolbar_action_icon && it.parent.parent.parent == toolbar } }
        val base = textEditor.find<ActionListEditorToolbar>(R.id.fragment_edittext_base_toolbar)
        // Index 3 is the base toolbar's fourth icon, which opens the alignments.
        icons(base)[3].performClick()
        // The alignment toolbar is the only ActionListEditorToolbar nested in the base one; single
        // fails if there are none or several.
        val alignments = icons(all(base).filterIsInstance<ActionListEditorToolbar>().single { it !== base })
        // start, then bottom: the text keeps the start
        alignments[0].performClick()
        alignments[5].performClick()
        // Done is handed straight to the text editor's menu handler.
        textEditor.onMenuItemClick(textEditor.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_done))
        user.idle { (editor.viewModel as BasicProjectEditorViewModel).getTextEntriesForPage(1).any { it.textConfig?.text == "Greetings" } }
        val text = (editor.viewModel as BasicProjectEditorViewModel).getTextEntriesForPage(1).single { it.textConfig?.text == "Greetings" }
        // Horizontal and vertical alignment are kept in one Gravity value, so the expected value
        // is START or BOTTOM.
        assertEquals(Gravity.START or Gravity.BOTTOM, text.textConfig!!.textAlignment)
    }

    @Test
    fun theCanvasNamesItsSizeWithOneUnit() {
        val editor = openEditor("walldecorations", "canvas")
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_project_settings_overlay)
        val list = editor.sheetList(SettingsBottomSheetFragment.TAG, R.id.settings_recycler_view)
        // Non-breaking spaces are turned into plain spaces so that the pattern can match the size.
        val title = all(list).filterIsInstance<TextView>().first { it.text.startsWith("Canvas") }.text.toString().replace('\u00A0', ' ')
        // The regex requires the title to end in a size such as "40 x 30 cm" with a single unit,
        // so a title ending in "cm cm" fails. The title is passed as the message to show the
        // actual text.
        assertTrue(title, Regex("\\d+ ?[x×] ?\\d+ cm$").containsMatchIn(title) && !title.contains("cm cm"))
    }

    @Test
    fun theCanvasInTheCartIsRenderedForTheUpload() {
        // One photo 3600 pixels wide (2700 high) lets the check below require a render wider than
        // 1000 pixels.
        val editor = openEditor("walldecorations", "canvas", photos = 1, width = 3600)
        editor.menu(R.id.menu_add_to_shopping_cart)
        user.idle { storedProject(editor).itemOrderQuantity == 1 }
        // The cart must hold exactly one room-based item, read off the main thread; single throws
        // otherwise.
        val upload = background { ShoppingCartInterface.getInstance().getRoomBasedShoppingCartItems(user.app).blockingGet().single() as BaseShoppingCartItem }.createProjectUploadManager(user.app)
        val injector = user.app.appInjector
        val renderer = UploadRenderer(injector.appLogger, injector.bitmapUtils, injector.uploadImageFileStorage)
        // Progress and cancellation are not under test, so the callback does nothing.
        val callback = object : UploadCallback {
            override fun increaseCurrentStep() {}
            override fun increasePhotoUploadedStep() {}
            override fun checkForCancellation() {}
        }
        // off the main thread as in the upload, while the main looper delivers Glide's callbacks
        val pages = Executors.newSingleThreadExecutor().submit<List<PageToUpload>> { upload.getPageConfigs(user.app).map { renderer.renderPageForUpload(user.app, it, callback) } }
        // The main looper is idled until the rendering future is done, so the callbacks that
        // rendering waits on are delivered.
        user.idle(30) { pages.isDone }
        // The canvas renders one page with exactly one user image element.
        val photo = pages.get().single().pageElements.values.single { it.isUserImage }
        // The rendered photo file must be more than 1000 pixels wide.
        assertTrue(BitmapFactory.decodeFile(photo.path).width > 1000)
    }

    @Test
    fun theStickerSheetHoldsOneStickerPerPhoto() {
        val editor = openEditor("gifts", "sticker")
        val sheet = editor.fragment.find<RecyclerView>(R.id.fragment_project_editor_list)
        // The sticker editor shows all stickers on one sheet, the single child of the list.
        user.idle { sheet.childCount == 1 }
        val stickers = (editor.viewModel as StickerEditorViewModel).stickerElements
        // Two photos fill exactly two stickers, and the assertion after this line checks that the
        // sheet also has stickers without an image.
        assertEquals(2, stickers.count { it.imageConfig != null })
        assertTrue(stickers.size > 2)
    }

    @Test
    fun theBottlesLabelTurnedAlongItsDesignIsWrittenInTheTextEditorThenTheBottleGoesIntoTheCartAndBackSavesIt() {
        val editor = openEditor("gifts", "siggBottle")
        editor.tab(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay)
        val designs = editor.sheetList(LayoutsBottomSheetFragment.TAG, R.id.layouts_recycler_view)
        // The sheet shows one layout per SiggBottleDesign value, and clicking by ordinal assumes
        // the sheet lists them in enum order.
        assertEquals(SiggBottleDesign.values().size, designs.adapter!!.itemCount)
        designs.clickItem(SiggBottleDesign.IMAGE_TEXT_2.ordinal)
        val project = { (editor.viewModel as SiggBottleEditorViewModel).project.value!! }
        assertEquals(SiggBottleDesign.IMAGE_TEXT_2, project().design)
        // the label runs up the bottle's side: the tallest element that takes a tap
        all(editor.fragment.find(R.id.view_sigg_editor_layout)).filter { it.hasOnClickListeners() }.maxBy { it.height - it.width }.performClick()
        user.idle()
        val textEditor = editor.activity.supportFragmentManager.findFragmentById(R.id.container) as EditTextFragment
        // The text editor gets the label's rotation of 90 degrees in its arguments.
        assertEquals(90f, textEditor.requireArguments().getFloat("rotation"))
        all(textEditor.requireView()).filterIsInstance<RelativeSizeEditTextView>().first().setText("Anna")
        textEditor.onMenuItemClick(textEditor.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_done))
        user.idle { project().siggBottlePage.textConfig?.text == "Anna" }
        // addToCart and back run one after the other on the same editor. Each consumes its own
        // started activity, so their checks do not mix.
        addToCart(editor)
        back(editor)
    }

    @Test
    fun directPostcardRecipientsAreAddedAndAddressed() {
        val editor = openEditor("cards", "directPostcards")
        val viewModel = editor.viewModel as DirectPostcardEditorViewModel
        val pages = editor.fragment.find<RecyclerView>(R.id.fragment_project_editor_list)
        // front, the first recipient's back, "add recipient"
        pages.clickItem(2)
        // Adding a recipient adds a second back page.
        user.idle { viewModel.backPages.size == 2 }
        // The cart size counts one card for each recipient, so it is 2.
        assertEquals(2, editor.fragment.sizeOfProjectInShoppingCart)
        pages.scrollToPosition(1); user.idle()
        // on the back, the address lies in size between the stamp and the message
        all(pages.findViewHolderForAdapterPosition(1)!!.itemView).filter { it.hasOnClickListeners() }.sortedBy { it.width * it.height }[1].performClick()
        user.idle()
        // The address form replaces the container, as the text editor does.
        val form = editor.activity.supportFragmentManager.findFragmentById(R.id.container) as DirectPostcardAddressFragment
        // an emptied field shows its error until text is typed again
        form.find<ObvibexTextInputLayout>(R.id.directpostcard_address_name).apply { setText(""); assertTrue(hasError()); setText("Erika"); assertFalse(hasError()) }
        mapOf(R.id.directpostcard_address_name to "Erika Muster", R.id.directpostcard_address_address to "Hauptstr. 1\n10115 Berlin", R.id.directpostcard_address_country to "Deutschland")
            .forEach { (id, text) -> form.find<ObvibexTextInputLayout>(id).apply { setText(text); all(this).first { it is EditText }.requestFocus() } }
        form.onMenuItemClick(form.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_done))
        // Done stores the form's name on the first back page's recipient.
        user.idle { viewModel.backPages[0].recipient.name == "Erika Muster" }
    }

    @Test
    fun aStampIsPutOnTheBackAndDraggedOffIt() {
        val editor = openEditor("cards", "directPostcards")
        val viewModel = editor.viewModel as DirectPostcardEditorViewModel
        val pages = editor.fragment.find<RecyclerView>(R.id.fragment_project_editor_list)
        pages.scrollToPosition(1); user.idle()
        // the stamp is the back's smallest element that takes a tap
        all(pages.findViewHolderForAdapterPosition(1)!!.itemView).filter { it.hasOnClickListeners() }.minBy { it.width * it.height }.performClick()
        user.idle()
        // a tapped frame opens the images sheet
        editor.sheetList(ImagesBottomSheetFragment.TAG, R.id.image_gallery_recycler_view).clickItem(0)
        // The first image in the sheet becomes the first back page's stamp.
        user.idle { viewModel.backPages[0].stampImage != null }
        val removeStamp = editor.fragment.find<View>(R.id.fragment_directpostcard_editor_remove_stamp_droptarget)
        // The drop carries the back page as local state and the remove-stamp mime type, which the
        // drop target checks before it takes the drop.
        val drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(viewModel.backPages[0])
            .setClipDescription(ClipDescription("stamp", arrayOf(DirectPostcardOverviewAdapter.MIMETYPE_REMOVE_STAMP))).build()
        assertTrue((removeStamp.dragListener() as View.OnDragListener).onDrag(removeStamp, drop))
        user.idle { viewModel.backPages[0].stampImage == null }
    }

    // 3D preview

    @Test
    fun theBottleIsPreviewedIn3d() {
        val editor = openEditor("gifts", "siggBottle")
        // The preview menu item opens the 3D fragment in the activity's container.
        editor.menu(R.id.menu_preview)
        val preview = editor.activity.supportFragmentManager.findFragmentById(R.id.container) as Presentation3dFragment<*>
        val surface = preview.find<View>(R.id.presentation_3d_surfaceview)
        // The surface must have been laid out with a size in both directions.
        assertTrue(surface.width > 0 && surface.height > 0)
    }
}
