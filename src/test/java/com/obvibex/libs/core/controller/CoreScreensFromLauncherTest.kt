/*
 * Robolectric tests that drive the core library's screens through their views, as a tap would, and
 * check the database rows behind them. Each test either starts from the launcher and a new
 * product, or builds a project straight in the database with existingProject and opens it from My
 * projects. Screens are reached with user.follow, results are handed back with receiveResult, and
 * user.idle runs pending work between steps. The helpers at the end walk the decor view to find
 * views, read private fields by reflection and lay out lists that have no rows yet.
 */
package com.obvibex.libs.core.controller

import android.app.Activity
import android.app.AlertDialog as PlatformAlertDialog
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.obvibex.libs.core.R
import com.obvibex.libs.core.controller.activity.BookletOverviewActivity
import com.obvibex.libs.core.controller.activity.ChangeFormatsActivity
import com.obvibex.libs.core.controller.activity.EditorActivity
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity
import com.obvibex.libs.core.controller.activity.PhotoPrintsOverviewActivity
import com.obvibex.libs.core.controller.activity.PhotosDetailFullscreenActivity
import com.obvibex.libs.core.controller.activity.Presentation3dActivity
import com.obvibex.libs.core.controller.activity.ProjectOptionsActivity
import com.obvibex.libs.core.controller.activity.TextEditorActivity
import com.obvibex.libs.core.controller.activity.ThemeOverviewActivity
import com.obvibex.libs.core.controller.activity.ThemeSelectionActivity
import com.obvibex.libs.core.controller.logic.BookletProjectController
import com.obvibex.libs.core.controller.logic.PhotosProjectController
import com.obvibex.libs.core.controller.logic.ProjectController
import com.obvibex.libs.core.controller.logic.ThemeProjectController
import com.obvibex.libs.core.datamodel.BacksideTextType
import com.obvibex.libs.core.datamodel.Image
import com.obvibex.libs.core.datamodel.PoolImage
import com.obvibex.libs.core.datamodel.PrintFormat
import com.obvibex.libs.core.datamodel.PrintFormatDao
import com.obvibex.libs.core.datamodel.ProductDao
import com.obvibex.libs.core.datamodel.ProductTheme
import com.obvibex.libs.core.datamodel.ProductThemeDao
import com.obvibex.libs.core.datamodel.Project
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider
import com.obvibex.libs.core.model.themeeditor.AEditorItem
import com.obvibex.libs.core.view._3d.AnimatedSurfaceView
import com.obvibex.libs.core.view.adapter.ImageFormatsAdapter
import com.obvibex.libs.core.view.custom.ThemeEditorView
import com.obvibex.libs.core.view.fragment.dialog.NumberPickerDialogFragment
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.configurator.ProductsActivity
import com.obvibex.photoservice.model.Provider
import com.obvibex.photoservice.shoppingcart.ShoppingCartActivity
import com.shawnlin.numberpicker.NumberPicker
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The core library's screens as a user reaches them from the launcher: a mug and photo prints
 * from the catalog through theme selection, the picker and their editors into the cart; the
 * editors' own jobs, and the photo booklet editor, on projects made before, from My projects.
 */
@RunWith(RobolectricTestRunner::class)
class CoreScreensFromLauncherTest {

    @get:Rule
    val user = AppUser()

    /**
     * This is read through the app on each access, so every use sees the app's current session.
     */
    private val session get() = user.app.daoSession

    // A mug: from the catalog to the cart, and the theme editor's jobs

    @Test
    fun aMugGoesFromTheCatalogThroughThemeSelectionAndTheEditorToTheCart() {
        // Two photos go into one album, which pickPhotos opens and takes both from.
        user.photo("Holidays", "beach.jpg")
        user.photo("Holidays", "hills.jpg", 300, 400)
        val themes = user.follow(newProject("Photo gifts", "Mug"), ThemeSelectionActivity::class.java)
        val list = themes.findViewById<ListView>(R.id.templatesListView)
        // The list holds exactly the themes of the product that its first theme belongs to.
        assertEquals(session.productThemeDao.queryBuilder().where(ProductThemeDao.Properties.ProductId.eq(list.themeAt(0).productId)).count(), list.count.toLong())
        // performItemClick needs a row view, and a fresh one from the adapter serves for position
        // 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val editor = pickPhotos(user.follow(themes, ImageSelectionActivity::class.java), 2, ThemeOverviewActivity::class.java)
        // single() also proves that the flow made exactly one project.
        val project = session.projectDao.loadAll().single()
        assertEquals(list.themeAt(0).id, project.themeId)
        assertEquals(2, project.poolImages.size)

        editor.menu(R.id.themeOverviewMenuItemCart)
        // The low-resolution warning has to be confirmed before the editor goes on to the cart.
        orderAnyway(editor)
        // the cart's preview of the mug is its 3D rendering, drawn on the GL thread
        user.idle(30) { shadowOf(editor).peekNextStartedActivity() != null }
        assertInCart(editor, project.id)
    }

    @Test
    fun theThemeEditorChangesTheThemeAndUndoesAndRedoesIt() {
        val (editor, project) = mugFromMyProjects()
        val first = project.themeId
        editor.menu(R.id.themeOverviewMenuItemChangeTheme)
        val themes = user.follow(editor, ThemeSelectionActivity::class.java)
        val list = themes.findViewById<ListView>(R.id.templatesListView)
        // This takes the first theme other than the current one, so the change shows in themeId.
        val other = (0 until list.count).first { list.themeAt(it).id != first }
        list.performItemClick(list.adapter.getView(other, null, list), other, 0)
        // The variation sent back is the one the mug was set up with in mugFromMyProjects.
        assertEquals("landscape", shadowOf(themes).resultIntent.getStringExtra(ThemeSelectionActivity.RESULT_VARIATION))
        // The picker's result is handed to the editor as its onActivityResult would receive it.
        shadowOf(editor).receiveResult(themes.intent, shadowOf(themes).resultCode, shadowOf(themes).resultIntent)
        user.idle()
        val second = list.themeAt(other).id
        // refresh reloads the project row, so the check sees what the editor stored.
        assertEquals(second, project.apply { refresh() }.themeId)

        editor.menu(R.id.themeOverviewMenuItemUndo)
        // Undo and redo are checked on the stored row, not on the screen.
        assertEquals(first, project.apply { refresh() }.themeId)
        editor.menu(R.id.themeOverviewMenuItemRedo)
        assertEquals(second, project.apply { refresh() }.themeId)
    }

    @Test
    fun theMugTurnsIn3d() {
        val (editor, _) = mugFromMyProjects()
        editor.menu(R.id.themeOverviewMenuItemPresentationMode)
        // This waits until the editor has started its next activity, the presentation.
        user.idle { shadowOf(editor).peekNextStartedActivity() != null }
        val presentation = user.follow(editor, Presentation3dActivity::class.java)
        assertTrue(File(presentation.intent.getStringExtra(Presentation3dActivity.ARG_PREVIEW_FILENAME)!!).length() > 0)
        // The renderer is a private field read by reflection, and so is its rotation angle below.
        val renderer = field<Any>(presentation.views<AnimatedSurfaceView>().single(), "renderer")
        // The test passes once the angle grows past zero within 30 seconds, which means the mug
        // has begun to turn.
        user.idle(30) { field<Float>(renderer, "yAngle") > 0f }
    }

    @Test
    fun theUnlockedMugGetsAFreeTextAndPhotoAndTheUndoAndRedoOfThePhoto() {
        // the mug's first theme is its free-editable one
        val (editor, _) = mugFromMyProjects()
        // Counts text rows and image rows as a pair, taken before and after each step.
        val counts = { session.projectTextDao.count() to session.projectImageDao.count() }
        val (texts, images) = counts()
        // The lock button unlocks the theme and shows the free-editing buttons checked next.
        editor.findViewById<View>(R.id.bottomMenuButtonLock).performClick()
        assertTrue(editor.findViewById<View>(R.id.bottomMenuLayoutFreeEditing).isShown)
        editor.findViewById<View>(R.id.bottomMenuButtonInsertText).performClick()
        editor.findViewById<View>(R.id.bottomMenuButtonInsertImage).performClick()
        idle()
        assertEquals(texts + 1 to images + 1, counts())

        editor.menu(R.id.themeOverviewMenuItemUndo)
        // Undo takes back only the last step, the image; the text stays.
        assertEquals(texts + 1 to images, counts())
        editor.menu(R.id.themeOverviewMenuItemRedo)
        assertEquals(texts + 1 to images + 1, counts())
    }

    @Test
    fun theMugIsRenamedAndItsImageOptimizationTurnedOffInTheProjectOptions() {
        val (editor, project) = mugFromMyProjects()
        editor.menu(R.id.themeOverviewMenuItemOptions)
        val options = user.follow(editor, ProjectOptionsActivity::class.java)
        assertEquals("Format: Ceramic mug", options.findViewById<TextView>(R.id.project_options_subtitle_textview).text.toString())
        options.findViewById<EditText>(R.id.project_options_project_name_edittext).setText("Anna's mug")
        // One click turns the optimization off, so it starts on.
        options.findViewById<CompoundButton>(R.id.project_options_image_optimization_switch).performClick()
        // Done writes the name and the switch to the project row, which refresh then reads back.
        options.menu(R.id.menu_item_done)
        project.refresh()
        assertEquals("Anna's mug", project.name)
        assertFalse(project.imageOptimizationEnabled)
    }

    @Test
    fun aTextOfTheMugIsWrittenInTheTextEditorAndUndone() {
        val (editor, _) = mugFromMyProjects()
        // Tapping a text item opens the text editor.
        editor.tapEditor { items -> items.first { it.type == AEditorItem.Type.TEXT } }
        val texts = user.follow(editor, TextEditorActivity::class.java)
        texts.findViewById<EditText>(R.id.textEditorInput).setText("For Anna")
        texts.menu(R.id.menu_item_done)
        shadowOf(editor).receiveResult(texts.intent, shadowOf(texts).resultCode, shadowOf(texts).resultIntent)
        user.idle()
        // The only text with content is the one written here; the theme's other texts are empty.
        val text = session.projectTextDao.loadAll().single { !it.text.isNullOrEmpty() }
        assertEquals("For Anna", text.text)

        editor.menu(R.id.themeOverviewMenuItemUndo)
        // Undo sets the text back to null, not to an empty string.
        assertNull(text.apply { refresh() }.text)
    }

    @Test
    fun aPhotoOfTheMugIsCroppedIntoANewImageOfTheCroppedSize() {
        val (editor, _) = mugFromMyProjects()
        editor.tapEditor { items -> items.first { it.type == AEditorItem.Type.IMAGE } }
        // The second tap hits the edit button that the view shows for the selected image, which
        // opens the crop screen.
        editor.tapEditor { field(editor.views<ThemeEditorView>().single(), "mEditButton") }
        val crop = user.follow(editor, UCropActivity::class.java)
        // This confirms the crop without moving the frame.
        crop.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        user.idle()

        // the slot is wider than the 400 × 300 photo: the crop keeps its width, the height of the slot's ratio
        val cropped = session.poolImageDao.loadAll().single { it.origImageId != null }
        // Only the crop file's bounds are decoded, into outWidth and outHeight, without any
        // pixels.
        val file = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(ImportedImageProvider.getImportedImagePath(user.app, cropped.imageId), file)
        // The stored size matches the file: a width of 400, and whatever height the slot's ratio
        // gave.
        assertEquals(400 to file.outHeight, stored(cropped.imageId).let { it.maxWidth to it.maxHeight })
        // A height below 300 shows that the crop cut the photo, and a height of at least 2 shows
        // that it kept a usable strip.
        assertTrue(file.outHeight in 2 until 300)
        // The project now shows the crop instead of the original.
        assertTrue(session.projectImageDao.loadAll().any { it.poolImageId == cropped.id })
    }

    // Photo prints: from the catalog to the cart, and the prints overview's jobs

    @Test
    fun photoPrintsGoFromTheCatalogThroughTheOverviewToTheCart() {
        user.photo("Holidays", "beach.jpg")
        user.photo("Holidays", "hills.jpg", 300, 400)
        val overview = pickPhotos(user.follow(newProject("Photo prints", "Photo print"), ImageSelectionActivity::class.java), 2, PhotoPrintsOverviewActivity::class.java)
        val project = session.projectDao.loadAll().single()
        // There is one row per picked photo.
        assertEquals(2, overview.rows(R.id.photoList).size)
        // Each photo gets exactly one format when the project is made.
        assertTrue(project.poolImages.all { it.imageFormats.size == 1 })

        overview.menu(R.id.shopping_cart_menu_item)
        orderAnyway(overview)
        assertInCart(overview, project.id)
    }

    @Test
    fun aNewPrintsProjectKeepsOneFormatAPhotoWhenTheDeviceTurns() {
        user.photo("Holidays", "beach.jpg")
        val overview = pickPhotos(user.follow(newProject("Photo prints", "Photo print"), ImageSelectionActivity::class.java), 1, PhotoPrintsOverviewActivity::class.java)
        // A rebuilt overview must not add a format to a photo that already has one.
        recreated(overview)
        assertEquals(1, session.imageFormatDao.count())
    }

    @Test
    fun onePhotoGetsAnotherFormatAndCountThenASecondFormatThatIsRemovedAgain() {
        val (overview, project) = printsFromMyProjects()
        // Selecting a photo shows its formats in the format list below it.
        overview.rows(R.id.photoList).first().findViewById<View>(R.id.photos_overview_layout).performClick()
        user.idle()
        val photo = project.poolImages.first()
        val format = photo.imageFormats.single()

        // Its one format row opens ChangeFormatsActivity for that format.
        overview.rows(R.id.photo_project_item_format_list).single().findViewById<View>(R.id.format_item_layout).performClick()
        user.idle()
        val change = user.follow(overview, ChangeFormatsActivity::class.java)
        val formats = change.findViewById<ListView>(R.id.formatdetails_list)
        // This takes any format other than the current one, so the change shows in printFormatId.
        val other = (0 until formats.count).first { formats.formatAt(it).id != format.printFormatId }
        // A click on a fresh row view from the adapter selects that format.
        formats.adapter.getView(other, null, formats).performClick()
        // This opens the amount picker that pickAmount drives.
        change.findViewById<View>(R.id.formatdetails_amount).performClick()
        user.idle()
        pickAmount(change, 3)
        change.menu(R.id.menuItemSave)
        shadowOf(overview).receiveResult(change.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        user.idle()
        // refresh rereads the row that the save changed behind the cached entity.
        session.imageFormatDao.refresh(format)
        assertEquals(formats.formatAt(other).id, format.printFormatId)
        assertEquals(3, format.count)
        // The overview's row shows the new amount followed by an x.
        assertEquals("3x", overview.rows(R.id.photo_project_item_format_list).single().findViewById<TextView>(R.id.formatitem_amount_text).text.toString())

        // The add button gives the selected photo a second format.
        overview.findViewById<View>(R.id.fab_add).performClick()
        user.idle()
        // This drops the cached format list, so the next read comes from the database.
        photo.resetImageFormats()
        assertEquals(2, photo.imageFormats.size)
        val added = photo.imageFormats.single { it.id != format.id }
        val list = overview.findViewById<RecyclerView>(R.id.photo_project_item_format_list)
        // Adapter positions map the laid-out rows to formats, so the added format's row is found
        // by its id rather than by its order.
        overview.rows(R.id.photo_project_item_format_list).single { (list.adapter as ImageFormatsAdapter).getImageFormat(list.getChildAdapterPosition(it)).id == added.id }
            .findViewById<View>(R.id.format_item_layout).performClick()
        user.idle()
        val remove = user.follow(overview, ChangeFormatsActivity::class.java)
        // Opened for an added format, the screen offers removal, and OK returns RESULT_REMOVE.
        remove.findViewById<View>(R.id.dialog_button_ok).performClick()
        assertEquals(ChangeFormatsActivity.RESULT_REMOVE, shadowOf(remove).resultCode)
        shadowOf(overview).receiveResult(remove.intent, shadowOf(remove).resultCode, shadowOf(remove).resultIntent)
        user.idle()
        photo.resetImageFormats()
        // Only the first format is left, the one that was changed.
        assertEquals(listOf(format.id), photo.imageFormats.map { it.id })
    }

    @Test
    fun allPhotosGetAnotherFormatThenOneMore() {
        val (overview, project) = printsFromMyProjects()
        // Opens the change-all screen, picks the format at position and confirms with button. It
        // then clears the cached photos and their formats so that the next reads come from the
        // database.
        fun changeAll(button: Int, position: Int) {
            overview.menu(R.id.change_all_formats_menu_item)
            val change = user.follow(overview, ChangeFormatsActivity::class.java)
            val formats = change.findViewById<ListView>(R.id.formatdetails_list)
            formats.adapter.getView(position, null, formats).performClick()
            change.findViewById<View>(button).performClick()
            shadowOf(overview).receiveResult(change.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
            user.idle()
            project.resetPoolImages()
            project.poolImages.forEach { it.resetImageFormats() }
        }
        // For each photo, lists its formats' print format ids in order.
        val formatsOf = { project.poolImages.map { photo -> photo.imageFormats.map { it.printFormat.id } } }
        val first = formatsOf()[0][0]
        // These are the print formats of the current country's business unit.
        val printFormats = session.printFormatDao.queryBuilder().where(PrintFormatDao.Properties.BusinessUnitId.eq(user.app.countryController.country.businessUnitId)).list()

        // Replace (the dialog's cancel button in this mode), then Add (its OK button)
        changeAll(R.id.dialog_button_cancel, 1)
        // After Replace the first photo has a single format, which is new and belongs to the
        // business unit.
        val second = formatsOf()[0].single()
        assertTrue(second != first && printFormats.any { it.id == second })
        // Both photos now have that same single format.
        assertEquals(listOf(listOf(second), listOf(second)), formatsOf())
        changeAll(R.id.dialog_button_ok, 2)
        // After Add each photo keeps the replaced format first and gets another one second.
        assertTrue(formatsOf().all { it.size == 2 && it[0] == second && it[1] != second })
    }

    @Test
    fun aPhotoOfThePrintsIsCroppedAndItsFormatGoesToTheCrop() {
        val (overview, project) = printsFromMyProjects()
        // Selecting a photo decides which photo the edit menu item crops.
        overview.rows(R.id.photoList).first().findViewById<View>(R.id.photos_overview_layout).performClick()
        user.idle()
        val photo = project.poolImages.first()
        val format = photo.imageFormats.single()
        overview.menu(R.id.edit_menu_item)
        val crop = user.follow(overview, UCropActivity::class.java)
        crop.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(overview).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        user.idle()

        // uncropped, the crop is the whole 400 × 300 photo
        val cropped = session.poolImageDao.loadAll().single { it.origImageId != null }
        // origImageId ties the crop to the photo it was made from.
        assertEquals(photo.id, cropped.origImageId)
        // The photo's format now points at the crop's pool image.
        assertEquals(cropped.id, format.apply { session.imageFormatDao.refresh(this) }.poolImageId)
        assertEquals(400 to 300, stored(cropped.imageId).let { it.maxWidth to it.maxHeight })
    }

    @Test
    fun thePhotosArePagedThroughFullscreen() {
        val (overview, _) = printsFromMyProjects()
        overview.rows(R.id.photoList).first().findViewById<View>(R.id.photos_overview_layout).performClick()
        user.idle()
        // Tapping the first image of the selected photo's carousel opens the fullscreen viewer.
        overview.findViewById<ViewPager>(R.id.view_pager_imageformat_carousel).views<ImageView>().first().performClick()
        user.idle()
        val fullscreen = user.follow(overview, PhotosDetailFullscreenActivity::class.java)
        val pager = fullscreen.findViewById<ViewPager>(R.id.view_pager_image_preview_carousel)
        // There is one page per photo of the project.
        assertEquals(2, pager.adapter!!.count)
        pager.currentItem = 1
        user.idle()
        // the device turns; the page stays
        val turned = recreated(fullscreen)
        // Back sends the current page to the overview.
        turned.onBackPressed()
        shadowOf(overview).receiveResult(turned.intent, shadowOf(turned).resultCode, shadowOf(turned).resultIntent)
        user.idle()
        // The overview's carousel follows to page 1.
        assertEquals(1, overview.findViewById<ViewPager>(R.id.view_pager_imageformat_carousel).currentItem)
    }

    @Test
    fun thePrintsGetTheirOwnBacksideTextInTheProjectOptions() {
        val (overview, project) = printsFromMyProjects()
        overview.menu(R.id.project_options_menu_item)
        val options = user.follow(overview, ProjectOptionsActivity::class.java)
        // This opens the dialog of backside text types.
        options.findViewById<View>(R.id.project_options_backside_toggle_layout).performClick()
        user.idle()
        val types = ShadowDialog.getLatestDialog() as AlertDialog
        // The row position passed is the type's value, so this relies on the list order following
        // the values.
        types.listView.performItemClick(types.listView, BacksideTextType.CUSTOM.value().toInt(), 0)
        user.idle()
        options.findViewById<EditText>(R.id.project_options_photos_backside_edittext).setText("Summer 2024")
        options.menu(R.id.menu_item_done)
        project.refresh()
        assertEquals(BacksideTextType.CUSTOM.value(), project.photosBacksideTextType)
        assertEquals("Summer 2024", project.photosCustomBacksideText)

        // a text is stored as its check shows it
        overview.menu(R.id.project_options_menu_item)
        val again = user.follow(overview, ProjectOptionsActivity::class.java)
        val text = again.findViewById<EditText>(R.id.project_options_photos_backside_edittext)
        text.setText("Tom & Anna")
        again.menu(R.id.menu_item_done)
        // After done, the field shows the stored text with the character that the check replaced.
        assertEquals("Tom - Anna", text.text.toString())
        assertEquals("Tom - Anna", project.apply { refresh() }.photosCustomBacksideText)
    }

    // The photo booklet of older versions

    @Test
    fun anOldPhotoBookletOpensInTheBookletEditorFromMyProjects() {
        // The booklet gets three photos.
        val project = existingProject(ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID, 3) { project, photos ->
            BookletProjectController.initPhotoBookletProject(session, project, user.app.languageController.deliveryCountryLanguage, user.app.countryController.country.businessUnit, photos)
        }
        val booklet = openFromMyProjects(project.name, BookletOverviewActivity::class.java)
        // The booklet activity receives the project id under the key projectId.
        assertEquals(project.id, booklet.intent.getLongExtra("projectId", -1))
        // the cover and one double page
        assertEquals(project.projectPages.size - 1, booklet.rows().size)
    }

    @Test
    fun theBookletsCoverPhotoIsCroppedInTheImageEditor() {
        val project = existingProject(ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID, 3) { project, photos ->
            BookletProjectController.initPhotoBookletProject(session, project, user.app.languageController.deliveryCountryLanguage, user.app.countryController.country.businessUnit, photos)
        }
        val booklet = openFromMyProjects(project.name, BookletOverviewActivity::class.java)
        // The first row's clickable image is the cover photo.
        val photo = booklet.rows(R.id.fragment_booklet_overview_list).first().views<ImageView>().single { it.hasOnClickListeners() }
        photo.performClick()
        user.idle()
        val editor = user.follow(booklet, EditorActivity::class.java)
        // Crop and rotate opens the crop screen for that photo.
        editor.findViewById<View>(R.id.actionCropRotateButton).performClick()
        user.idle()
        val crop = user.follow(editor, UCropActivity::class.java)
        crop.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        user.idle()
        // Saving sends the edited image back to the booklet.
        editor.menu(R.id.menuItemSave)
        shadowOf(booklet).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        user.idle()

        // the cover's photo is now the crop: the photo's full height at the slot's shown ratio
        val cropped = session.poolImageDao.loadAll().single { it.origImageId != null }
        assertTrue(session.projectImageDao.loadAll().any { it.poolImageId == cropped.id })
        val image = stored(cropped.imageId)
        assertEquals(300, image.maxHeight)
        // The tolerance is one pixel; for example, a slot shown at 200 × 100 gives 600 for the
        // 300-high crop.
        assertEquals(300f * photo.width / photo.height, image.maxWidth.toFloat(), 1f)
    }

    /** A mug made before, with two device photos, opened from My projects in the theme editor. */
    private fun mugFromMyProjects(): Pair<ThemeOverviewActivity, Project> {
        // The variation "landscape" is what theThemeEditorChangesTheThemeAndUndoesAndRedoesIt
        // expects to come back from theme selection.
        val project = existingProject(14125501, 2) { project, photos ->
            ThemeProjectController.initProject(user.app.appInjector.appLogger, session, project, user.app.languageController.deliveryCountryLanguage,
                user.app.countryController.country.businessUnit, photos, "landscape", 1, user.app.countryController.websiteUrl)
        }
        return openFromMyProjects(project.name, ThemeOverviewActivity::class.java) to project
    }

    /** Prints of two device photos made before, opened from My projects in the prints overview. */
    private fun printsFromMyProjects(): Pair<PhotoPrintsOverviewActivity, Project> {
        val project = existingProject(12254200, 2) { project, photos ->
            val businessUnit = user.app.countryController.country.businessUnit
            // This is the first print format of the business unit, and every photo starts with it.
            val format = session.printFormatDao.queryBuilder().where(PrintFormatDao.Properties.BusinessUnitId.eq(businessUnit.id)).list().first()
            PhotosProjectController.initProject(session, project, businessUnit, photos, format, 1)
        }
        return openFromMyProjects(project.name, PhotoPrintsOverviewActivity::class.java) to project
    }

    /** A project made with an earlier start of the app: [count] device photos imported, then set up by [init]. */
    private fun existingProject(ifoProductId: Int, count: Int, init: (Project, List<PoolImage>) -> Unit): Project {
        // The country is set first, because the init blocks read the business unit from it.
        user.app.countryController.setCountry("de")
        // unique() fails if several products share this id.
        val product = session.productDao.queryBuilder().where(ProductDao.Properties.IfoProductId.eq(ifoProductId)).unique()
        // This is the theme with the lowest Order, or null for a product without themes.
        val theme = session.productThemeDao.queryBuilder().where(ProductThemeDao.Properties.ProductId.eq(product.id)).orderAsc(ProductThemeDao.Properties.Order).list().firstOrNull()
        val project = ProjectController.createProject(user.app, product.id, theme?.id, session)
        // Each photo becomes an IMAGE row, a file at the imported path of its id, and a POOL_IMAGE
        // row of the project, dated i seconds apart so that their order is fixed.
        val photos = (1..count).map { i ->
            val image = Image(null, Provider.LOCAL.value(), "photo$i", "hash$i", 300, 400)
            // insert fills in the null id, which the file path on the next line needs.
            session.imageDao.insert(image)
            user.photo("Holidays", "photo$i.jpg").copyTo(File(ImportedImageProvider.getImportedImagePath(user.app, image.id)))
            PoolImage(null, project.id, image.id, null, null, null, Date(i * 1000L), false).also { session.poolImageDao.insert(it) }
        }
        init(project, photos)
        return project
    }

    /** [activity] made anew from its intent and saved state, as a turn of the device does. */
    private fun <T : Activity> recreated(activity: T): T {
        // Saves the state as the system does before it destroys the activity.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        // setup(state) creates, starts, restores and resumes a new instance built from the same
        // intent.
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get().also { user.idle() }
    }

    /** Launcher → My projects → the project named [name]: the editor it opens in. */
    private fun <T : Activity> openFromMyProjects(name: String, editor: Class<T>): T {
        val home = user.launch("de")
        home.findViewById<View>(R.id.my_projects_card_view).performClick()
        user.idle()
        // This is the row whose text equals the project name.
        home.row(name).findViewById<View>(R.id.project_item_layout).performClick()
        user.idle()
        return user.follow(home, editor)
    }

    /** Launcher → [category] → [family] → "New project": the activity that the product info starts from. */
    private fun newProject(category: String, family: String): Activity {
        val home = user.launch("de")
        home.row(category).findViewById<View>(R.id.card_view).performClick()
        val products = user.follow(home, ProductsActivity::class.java)
        val pager = products.views<ViewPager>().single()
        // Turns the pager page by page until one page's root shows the family; firstNotNullOf
        // throws if no page does.
        val page = (0 until pager.adapter!!.count).firstNotNullOf { i ->
            pager.currentItem = i
            user.idle()
            // Only the pager's direct children count, so a nested view with the text is not taken
            // for a page.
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
        // settle moves the main looper's clock 100 ms at each check, for up to 10 seconds, until
        // the album list has rows.
        settle { picker.rows(R.id.image_selection_recycler_view).isNotEmpty() }
        // The first row is the first album, and opening it shows its photos.
        picker.rows(R.id.image_selection_recycler_view).first().performClick()
        user.idle()
        // Only rows with an overlay view are photos, and the first count of them are selected.
        picker.rows(R.id.image_selection_recycler_view).filter { it.findViewById<View>(R.id.overlay) != null }.take(count).forEach { it.performClick() }
        user.idle()
        // The button is matched by the start of its text only.
        picker.views<Button>().single { it.text.startsWith("Continue") }.performClick()
        // Waits up to 20 seconds for the picker to finish before the next screen is taken.
        settle(20) { picker.isFinishing }
        return user.follow(picker, next)
    }

    /** The device photos print below the products' resolution: the editor warns, the user orders anyway. */
    private fun orderAnyway(editor: AppCompatActivity) {
        // The dialog fragment is looked up each time, since it is absent until the editor shows
        // it.
        val warnings = { editor.supportFragmentManager.findFragmentByTag("ContentWarningDialogFragment") as DialogFragment? }
        // Waits until the warning is shown, then confirms it with the positive button, the
        // order-anyway choice.
        user.idle { warnings() != null }
        (warnings()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.idle()
    }

    /** The cart that [editor] opened takes the project in as it is created. */
    private fun assertInCart(editor: Activity, projectId: Long) {
        // nextStartedActivity also takes the intent off Robolectric's list of started activities.
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(ShoppingCartActivity::class.java.name, intent.component!!.className)
        // The cart is only created: the check below relies on it adding the item during creation.
        Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).create()
        // Exactly one cart item belongs to the project, and its count is 1.
        assertEquals(1, session.cartItemDao.loadAll().single { it.projectId == projectId }.count)
    }

    /** The amount picker that [activity] shows, set to [amount] and confirmed. */
    private fun pickAmount(activity: AppCompatActivity, amount: Int) {
        val fragment = activity.supportFragmentManager.findFragmentByTag("NumberPickerDialogFragment") as NumberPickerDialogFragment
        val dialog = fragment.dialog as PlatformAlertDialog
        // The next call passes picker.value before also sets the new value, because arguments run
        // left to right: going from 1 to 3, the fragment gets (1, 3).
        val picker = dialog.window!!.decorView.views<NumberPicker>().single()
        // a scroll of the picker: it tells its listener
        fragment.onValueChange(picker, picker.value, amount.also { picker.value = it })
        dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        user.idle()
    }

    /** The item of the toolbar's menu with [id], enabled, selected as a tap on it selects it. */
    private fun AppCompatActivity.menu(id: Int) {
        // Idles first so that the menu exists and its items are up to date.
        idle()
        // This takes the first toolbar whose menu has the item.
        val item = views<Toolbar>().firstNotNullOf { it.menu.findItem(id) }
        // A disabled item fails the test instead of being selected.
        assertTrue(item.isEnabled)
        onOptionsItemSelected(item)
        idle()
    }

    /** A tap on the item of the theme editor's canvas that [item] picks from the items it draws. */
    private fun ThemeOverviewActivity.tapEditor(item: (List<AEditorItem>) -> AEditorItem) {
        val view = views<ThemeEditorView>().single()
        val canvas = field<Rect>(view, "mThemeCanvasRect")
        // dstRect is in canvas coordinates; adding the canvas rect's corner turns them into view
        // coordinates. For example, a canvas at (40, 100) and an item centred at (200, 150) are
        // tapped at (240, 250).
        val target = item(field(view, "mSortedEditorItems")).dstRect
        // A down and an up at the same point make a tap; the times and the meta state are 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, canvas.left + target.centerX(), canvas.top + target.centerY(), 0))
        }
        idle()
    }

    private fun idle() = user.idle()

    /** The IMAGE row as the database holds it, not as the session caches it. */
    private fun stored(imageId: Long) = session.imageDao.load(imageId).also { session.imageDao.refresh(it) }

    /** As [AppUser.idle], with the main looper's clock let run, so that delayed posts and animations end. */
    private fun settle(seconds: Long = 10, done: () -> Boolean) = user.idle(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Looks the field up on type, which is the owner's runtime class by default; a field declared
     * in a superclass needs that class passed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(owner: Any, name: String, type: Class<*> = owner.javaClass) = type.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    private fun ListView.formatAt(position: Int) = adapter.getItem(position) as PrintFormat

    private fun ListView.themeAt(position: Int) = adapter.getItem(position) as ProductTheme

    private fun View.hasText(text: String) = views<TextView>().any { it.text.toString() == text }

    /** The laid-out rows of the shown lists with [id], or of every shown list. */
    private fun Activity.rows(id: Int = 0): List<View> = views<RecyclerView>().filter { (id == 0 || it.id == id) && it.isShown }.flatMap { list ->
        if (list.childCount == 0) {
            // A list without children is measured and laid out at 1080 × 1920 so that its first
            // rows exist; rows below that height are not returned, and an id of 0 takes every
            // shown list.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * This is the first row, among all shown lists, with a TextView whose text is exactly this.
     */
    private fun Activity.row(text: String) = rows().first { it.hasText(text) }

    private inline fun <reified T : View> Activity.views(): List<T> = window.decorView.views<T>()

    private inline fun <reified T : View> View.views(): List<T> = all().filterIsInstance<T>()

    /**
     * Returns the view and all its descendants, depth first, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
