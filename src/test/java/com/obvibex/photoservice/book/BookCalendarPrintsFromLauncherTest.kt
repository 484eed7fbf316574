/*
 * Drives the app's product editors through their screens under Robolectric, with the AppUser rule
 * as the device and four photos in the album "Holidays". newProject clicks through the store, the
 * product pages and, when asked, the configurator to the picker, and pick selects all photos and
 * continues. editor then waits for the editor fragment and its pages and keeps it in
 * editorFragment for editorList. The tests act with clicks, dialogs and simulated drags, then read
 * back state from view models, the project database, or the texts that page drawables draw on a
 * recording canvas.
 */
package com.obvibex.photoservice.book

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.text.Selection
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.R
import com.obvibex.photoservice.ui.ImageImportDialogFragment
import com.obvibex.photoservice.book.rendering.BookCoverPageConfig
import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.books.generator.BookMultiplePageLayoutGenerator
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutGeneratorSettings
import com.obvibex.photoservice.RoomForProductsActivity
import com.obvibex.photoservice.calendar.CalendarEditorViewModel
import com.obvibex.photoservice.calendar.CalendarNameDaysHelper
import com.obvibex.photoservice.calendar.items.CalendarEditorMonthItem
import com.obvibex.photoservice.configurator.ProductsActivity
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.data.products.catalog.configurations.PhotosConfiguration
import com.obvibex.photoservice.db.ProjectDatabase
import com.obvibex.photoservice.editor.ProjectEditorFragment
import com.obvibex.photoservice.editor.ui.EditorActivity
import com.obvibex.photoservice.imagepicker.ImagePickerActivity
import com.obvibex.photoservice.model.EmptyMetaProjectFactory
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.model.Size
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.model.calendar.CalendarFrontPage
import com.obvibex.photoservice.model.calendar.CalendarProject
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsDesign
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject
import com.obvibex.photoservice.prints.PrintsEditorViewModel
import com.obvibex.photoservice.prints.squareprints.rendering.SquarePrintsPageConfigWithoutBorder
import com.obvibex.photoservice.rendering.RelativeSizeEditTextView
import com.obvibex.photoservice.store.ObvibexStoreActivity
import com.obvibex.photoservice.store.ObvibexStoreFragment
import com.obvibex.photoservice.texteditor.EditTextFragment
import com.obvibex.photoservice.util.CalendarMonthYearPickerDialog
import com.shawnlin.numberpicker.NumberPicker
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The photo book, the calendars, retro and square prints and the digital prints editor, each
 * reached as a user reaches it: launcher → category → product → "New project" → the picker with
 * the device's photos → Continue (→ autofill) → editor.
 */
@RunWith(RobolectricTestRunner::class)
class BookCalendarPrintsFromLauncherTest {

    @get:Rule
    val user = AppUser()

    @Before
    fun photosOnTheDevice() {
        // the picker asks for the media location too; the user grants it
        shadowOf(user.app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        // Four photos, photo0.jpg to photo3.jpg, in the album that pick opens, so its Continue
        // button reads "Continue (4 photos)".
        repeat(4) { user.photo("Holidays", "photo$it.jpg", 400 + it, 300) }
    }

    // region photo book (jobs 15, 16)

    @Test
    fun bookAutofillPlacesEveryPhotoWhenAskedTo() {
        // Chooses automatic placement in the autofill screen and checks the four photos and the
        // page count, then checks that the two-photo double page layout varies between runs.
        val room = newProject("books", "premiumBook")
        val autofill = room.supportFragmentManager.findFragmentById(R.id.container) as BookAutoFillFragment
        // The autofill question counts the four picked photos.
        assertEquals("How should your 4 photos be placed?", autofill.requireView().findViewById<TextView>(R.id.autoFill_place_photos_textview).text)
        autofill.requireView().findViewById<View>(R.id.autoFill_automatically_button).performClick()
        user.idle()
        autofill.requireView().findViewById<View>(R.id.footer).findViewById<View>(R.id.next).performClick()
        val vm = editor(room).projectEditorViewModel as BookEditorViewModel

        // Four distinct hashes mean every picked photo was placed at least once.
        assertEquals(4, vm.allProjectImages.map { it.hash }.distinct().size)
        assertTrue(vm.pageCount > 1)
        // the book's one double page with two photos takes any such layout, not always the first
        val book = BookConfigProvider(BusinessUnitType.ChKr).getBook(vm.metaProject.productId)
        val generator = BookMultiplePageLayoutGenerator(BookLayoutProvider())
        val settings = BookPageLayoutGeneratorSettings(book.type, book.pageCount, book.hasCover)
        // Each of 50 runs must yield exactly one such layout (single), and at least two runs must
        // differ.
        assertTrue((1..50).map { generator.generateLayouts(settings).doublePagesTwoImagesWithoutTextLayouts.single() }.toSet().size > 1)
    }

    @Test
    fun bookPagesAreAddedRemovedMovedAndPreviewedInPageMode() {
        val room = newProject("books", "premiumBook")
        (room.supportFragmentManager.findFragmentById(R.id.container) as BookAutoFillFragment).requireView().findViewById<View>(R.id.next).performClick()
        val editor = editor(room)
        val vm = editor.projectEditorViewModel as BookEditorViewModel
        val pages = editor.requireView().findViewById<RecyclerView>(R.id.fragment_project_editor_list)
        user.idle { pages.adapter!!.itemCount > 0 }
        val doublePages = vm.pageCount
        // The editor opens in overview mode; the toggle below switches to page mode.
        assertTrue(vm.isOverviewMode)

        editor.requireView().findViewById<View>(R.id.manage_pages_manage_toggle).performClick()
        user.idle()
        assertFalse(vm.isOverviewMode)
        // page mode ends with the add/remove row; this book grows by 10 pages, 5 double pages
        val addRemove = row(pages, pages.adapter!!.itemCount - 1)
        assertEquals(listOf("Add 10 pages"), texts(addRemove))
        addRemove.findViewById<View>(R.id.add_pages_button).performClick()
        // pageCount counts double pages, so adding 10 pages raises it by 5 and removing them
        // brings it back.
        user.idle { vm.pageCount == doublePages + 5 }
        // The confirmation is looked for anywhere in the window, not just in the list.
        assertTrue("10 pages added at the end" in texts(room.window.decorView))
        row(pages, pages.adapter!!.itemCount - 1).findViewById<View>(R.id.remove_pages_button).performClick()
        user.idle { vm.pageCount == doublePages }

        // the add button under a page brings the empty page from the end there
        val ids = vm.items.value!!.map { it.id }
        row(pages, 1).findViewById<View>(R.id.book_page_add_button).performClick()
        user.idle()
        assertTrue("Pages 2 and 3 moved from the end" in texts(room.window.decorView))
        // The page that was second to last now sits at index 2: with ids [a, b, c, …, y, z], y
        // moves to index 2.
        assertEquals(ids[ids.size - 2], vm.items.value!![2].id)

        // a page dragged by its handle one page down swaps with the next
        val before = vm.items.value!!.map { it.id }
        drag(pages, from = 3, rows = 1)
        // removeAt(4) then add(3, …) swaps entries 3 and 4, e.g. [p0, p1, p2, p3, p4] becomes [p0,
        // p1, p2, p4, p3].
        assertEquals(before.toMutableList().apply { add(3, removeAt(4)) }, vm.items.value!!.map { it.id })

        editor.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_preview, 0)
        user.idle()
        val preview = room.supportFragmentManager.findFragmentById(R.id.container) as BookEditorPreviewFragment
        // The preview shows one row per double page, the count from before the add and remove.
        assertEquals(doublePages, preview.requireView().findViewById<RecyclerView>(R.id.fragment_book_preview_list).adapter!!.itemCount)
    }

    @Test
    fun pageModeOffersAddRemoveAndMoveOnlyWhereTheBookAllowsThem() {
        val book = BookConfigProvider(BusinessUnitType.ChKr).getBook(13136100)
        val buttons = BookEditorPageManagementVisibilityProvider(BookPageCountProvider(DevPreferences(user.app)))
        fun at(index: Int) = buttons.getButtonsVisibility(book, index).let { listOf(it.isAddPageButtonVisible, it.isRemovePageButtonVisible, it.isMovePageButtonVisible) }
        // The expected values below rely on this book having a cover and no editable first page.
        assertEquals(true to false, book.hasCover to book.hasEditableFirstPage)

        assertEquals(listOf(false, false, false), at(0)) // the cover
        assertEquals(listOf(true, false, false), at(1)) // the first page: only its right side is a page
        assertEquals(listOf(true, true, true), at(7))
        // Removing at index 13 and moving at index 14 follow the book's editable-last-page flag.
        assertEquals(listOf(true, book.hasEditableLastPage, true), at(13))
        assertEquals(listOf(false, false, book.hasEditableLastPage), at(14)) // the last page
    }

    // endregion

    // region calendars (job 17)

    @Test
    fun wallCalendarStartsInThePickedMonthInThePickedLanguageAndDesign() {
        // Sets the starting month and the language in the settings, switches to the second design,
        // and checks the first month as drawn.
        val editor = editor(newProject("calendars", "wallCalendar"))
        val vm = editor.projectEditorViewModel as CalendarEditorViewModel
        val view = editor.requireView()
        // Thirteen items: index 0 and the twelve month items at 1 to 12, which month() reads.
        assertEquals(13, vm.calendarEditorItems.value!!.size)
        assertEquals(CalendarDesign.BLACK, vm.project.calendarDesign)

        view.findViewById<View>(R.id.fragment_project_editor_bottom_navigation_show_project_settings_overlay).performClick()
        user.idle()
        val settings = view.findViewById<RecyclerView>(R.id.settings_recycler_view)
        setting(settings, "Starting month").performClick()
        user.idle()
        val picker = (editor.parentFragmentManager.findFragmentByTag(CalendarMonthYearPickerDialog.TAG) as DialogFragment).dialog as AlertDialog
        // The month picker is zero-based: 4 is stored as startMonth 4 and shown as May.
        picker.findViewById<NumberPicker>(R.id.picker_month)!!.value = 4
        val year = picker.findViewById<NumberPicker>(R.id.picker_year)!!.value
        // the picker opens on the calendar's default start year
        assertEquals(vm.project.startYear, year)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        user.idle()
        assertEquals(4 to year, vm.project.startMonth to vm.project.startYear)
        assertEquals(listOf("Starting month", "May $year"), texts(setting(settings, "Starting month")))

        setting(settings, "Calendar language").performClick()
        user.idle()
        val languages = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("German", languages.listView.adapter.getItem(1))
        // Clicking the item only selects German; the positive button then applies it.
        languages.listView.performItemClick(languages.listView.adapter.getView(1, null, languages.listView), 1, 1)
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        user.idle()
        assertEquals("de", vm.project.languageIso)

        view.findViewById<View>(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay).performClick()
        user.idle()
        // The second design in the list turns the black calendar white.
        row(view.findViewById<View>(R.id.fragment_project_editor_all_project_designs_overlay).findViewById(R.id.layouts_recycler_view), 1).performClick()
        user.idle()
        assertEquals(CalendarDesign.WHITE, vm.project.calendarDesign)
        // the first month page: May of that year, in German
        assertEquals(listOf("$year", "MAI", "1"), drawnTexts(month(vm, 1)).take(3))
    }

    @Test
    fun monthlyPlannerNamesTheCountrysHolidays() {
        // Made with the default country "de"; each holiday only has to appear in one of the twelve
        // months.
        val vm = editor(newProject("calendars", "monthlyPlanner")).projectEditorViewModel as CalendarEditorViewModel
        val months = (1..12).map { drawnTexts(month(vm, it)) }

        assertTrue(months.any { "Labour Day" in it })
        assertTrue(months.any { "German Unity Day" in it })
        assertTrue(months.any { "Christmas Day" in it })
    }

    @Test
    fun deskCalendarTakesTheColourSchemeChosen() {
        // The desk calendar starts white, and the second colour scheme turns it black without
        // changing its thirteen items.
        val editor = editor(newProject("calendars", "deskCalendar"))
        val vm = editor.projectEditorViewModel as CalendarEditorViewModel
        assertEquals(CalendarDesign.WHITE, vm.project.calendarDesign)

        editor.requireView().findViewById<View>(R.id.fragment_project_editor_bottom_navigation_show_project_color_scheme_overlay).performClick()
        user.idle()
        row(editor.requireView().findViewById<View>(R.id.fragment_project_editor_all_project_color_scheme_overlay).findViewById(R.id.layouts_recycler_view), 1).performClick()
        user.idle()
        assertEquals(CalendarDesign.BLACK, vm.project.calendarDesign)
        assertEquals(13, vm.calendarEditorItems.value!!.size)
    }

    @Test
    fun aFinnishPortraitWallCalendarShowsTheNameDays() {
        // Country "fi" and the Portrait format give the design with name days in Finnish.
        val editor = editor(newProject("calendars", "wallCalendar", country = "fi", format = "Portrait"))
        val vm = editor.projectEditorViewModel as CalendarEditorViewModel
        assertEquals(CalendarDesign.WHITE_WITH_NAMEDAYS, vm.project.calendarDesign)
        assertEquals("fi", vm.project.languageIso)
        // name days exist up to 2024: the calendar starts in January 2024
        assertEquals(0 to 2024, vm.project.startMonth to vm.project.startYear)

        // The first two drawn texts are the year and the Finnish month name in capitals.
        val january = drawnTexts(month(vm, 1))
        assertEquals(listOf("2024", "TAMMIKUU"), january.take(2))
        // a long name may wrap in its day's cell
        assertTrue(listOf("Uudenvuodenpäivä", "Aapeli", "Loppiainen").all { it in january.joinToString("") })
        // and the months after it: 1 December is Oskari's
        assertTrue("Oskari" in drawnTexts(month(vm, 12)).joinToString(""))

        // a later start month, chosen in Finnish or kept when switched to Finnish, gives way to January 2024
        editor.requireView().findViewById<View>(R.id.fragment_project_editor_bottom_navigation_show_project_settings_overlay).performClick()
        user.idle()
        val settings = editor.requireView().findViewById<RecyclerView>(R.id.settings_recycler_view)
        // Opens a setting, lets pick act on its dialog and confirms. The month picker is found by
        // its fragment tag, every other dialog as the latest one.
        fun choose(label: String, pick: (AlertDialog) -> Any) {
            setting(settings, label).performClick()
            user.idle()
            val dialog = if (label == "Starting month") (editor.parentFragmentManager.findFragmentByTag(CalendarMonthYearPickerDialog.TAG) as DialogFragment).dialog as AlertDialog else ShadowDialog.getLatestDialog() as AlertDialog
            pick(dialog)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            user.idle()
        }
        // 5 is June, as the month picker is zero-based.
        val june = { picker: AlertDialog -> picker.findViewById<NumberPicker>(R.id.picker_month)!!.value = 5 }
        // first throws if the language list has no entry with that name.
        fun language(name: String) = { languages: AlertDialog ->
            val index = (0 until languages.listView.adapter.count).first { languages.listView.adapter.getItem(it) == name }
            languages.listView.performItemClick(languages.listView.adapter.getView(index, null, languages.listView), index, index.toLong())
        }
        // Reads start month and year back from the database, so the checks cover what was stored
        // and not only the view model.
        val stored = { runBlocking { ProjectDatabase.getDatabase(user.app).calendarProjectDao().loadProject(vm.metaProject.id)!! }.let { it.startMonth to it.startYear } }
        // Waits until the stored date is month 0 of that year, then checks the view model, the
        // settings row and the name days drawn in the twelfth month.
        val movedToJanuary2024 = {
            user.idle(5) { stored() == 0 to 2024 }
            assertEquals(0 to 2024, vm.project.startMonth to vm.project.startYear)
            assertEquals(listOf("Starting month", "January 2024"), texts(setting(settings, "Starting month")))
            assertTrue("Oskari" in drawnTexts(month(vm, 12)).joinToString(""))
        }
        choose("Starting month", june)
        movedToJanuary2024()
        // in Swedish the calendar has no name days and starts in June
        choose("Calendar language", language("Swedish"))
        choose("Starting month", june)
        // In Swedish, June (5) is stored as picked, in the current start year.
        user.idle(5) { stored() == 5 to vm.project.startYear }
        choose("Calendar language", language("Finnish"))
        // Switching back to Finnish moves the kept June start to the first month again.
        movedToJanuary2024()
    }

    @Test
    fun nameDayCalendarsAreMovedToTheLastYearWithNameDays() {
        // A meta project for country "FI" with a calendar product id.
        val metaProject = MetaProject(1, "FI", 13154985, ProjectType.CALENDAR)
        fun project(language: String, month: Int, year: Int, design: CalendarDesign) =
            CalendarProject(1, 1, CalendarFrontPage(ImageConfig(Image("hash", 0, Size(100, 100), "/cover.jpg", "cover"), Matrix()), null), language, month, year, design)
        val helper = CalendarNameDaysHelper()

        val may2024 = project("fi", 4, 2024, CalendarDesign.WHITE_WITH_NAMEDAYS)
        // With name days, a May start (month 4) is moved to month 0 of the same year, and the call
        // returns true.
        assertTrue(helper.changeStartDateIfNameDaysAreMissing(metaProject, may2024, "FI"))
        assertEquals(0 to 2024, may2024.startMonth to may2024.startYear)
        // without name days (another design, language or country) the start stays
        listOf(
            project("fi", 4, 2026, CalendarDesign.WHITE) to "FI",
            project("sv", 4, 2026, CalendarDesign.WHITE_WITH_NAMEDAYS) to "FI",
            project("fi", 4, 2026, CalendarDesign.WHITE_WITH_NAMEDAYS) to "DE",
        ).forEach { (project, country) ->
            assertFalse(helper.changeStartDateIfNameDaysAreMissing(metaProject, project, country))
            // Each case lacks one of design, language or country, and keeps month 4 of its year
            // with a false result.
            assertEquals(4 to 2026, project.startMonth to project.startYear)
        }
    }

    // endregion

    // region texts on a phone-sized screen (jobs 15, 17)

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun shortTextsAreTakenOnADeskCalendarPageAndABookCoverOnAPhone() {
        val calendar = newProject("calendars", "deskCalendar")
        editor(calendar)
        // On the calendar page the box picked is the one whose width exceeds its height by most.
        writeTexts(calendar, "calendar_page_text_table") { boxes -> boxes.maxBy { it.width - it.height } }

        val book = newProject("books", "premiumBook")
        (book.supportFragmentManager.findFragmentById(R.id.container) as BookAutoFillFragment).requireView().findViewById<View>(R.id.next).performClick()
        // Page 0 of the book is its cover, whose config is read directly from the view model.
        val cover = (editor(book).projectEditorViewModel as BookEditorViewModel).createPageConfig(0) as BookCoverPageConfig
        // the area kept in view while a cover text is edited runs from above to below the text, the spine turned either way
        for (config in listOf(cover, cover.copy(bookInfo = BookConfigProvider(BusinessUnitType.FiKa).getBook(cover.productId)))) {
            for (text in config.texts) {
                val rect = config.getVisibleRectForTextEditing(text)
                // For every text, rect.top must be above rect.bottom. For unrotated texts the
                // bottom sits 500 below the text's bottom edge, e.g. top 100 and height 80 give
                // bottom 680.
                assertTrue("${text.rotateAngle} $rect", rect.top < rect.bottom && (text.rotateAngle != 0 || rect.bottom == text.top + text.height + 500))
            }
        }
        // the cover's narrow text box runs along the spine
        writeTexts(book, "double_page_text_table") { boxes -> boxes.first { it.rotation != 0f } }
    }

    /**
     * In the text box that [box] picks from the first page's tappable views: an overlong text is
     * refused with "No more space left", then two short ones are each stored (in [table]) and drawn.
     */
    private fun writeTexts(room: RoomForProductsActivity, table: String, box: (List<View>) -> View) {
        // A lambda, so each call searches the current first page row again for views that are
        // clickable and have a size.
        val textBox = { box(views(row(editorList(), 0)).filter { it.hasOnClickListeners() && it.width > 0 && it.height > 0 }) as ImageView }
        // Reads every value in the table's text column, in cursor order.
        val stored = { ProjectDatabase.getDatabase(user.app).openHelper.readableDatabase.query("SELECT text FROM $table").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }
        // The box's bitmap before editing, against which each stored text's redraw is compared.
        var drawn = (textBox().drawable as BitmapDrawable).bitmap
        listOf("Family 2027", "Anna & Ben").forEachIndexed { i, text ->
            textBox().performClick()
            user.idle()
            val textEditor = room.supportFragmentManager.findFragmentById(R.id.container) as EditTextFragment
            val edit = views(textEditor.requireView()).filterIsInstance<RelativeSizeEditTextView>().single()
            // Only the first round tries the overlong text and the paste.
            if (i == 0) {
                // After the reset, the latest toast can only be the one this overlong text causes.
                ShadowToast.reset()
                edit.setText("Family 2027 ".repeat(30))
                assertEquals("No more space left", ShadowToast.getTextOfLatestToast())
                // a paste replaces a selection made backwards
                edit.setText("Family 2027")
                // Anchor 11 and focus 7 select "2027" in "Family 2027" backwards; pasting "2028"
                // gives "Family 2028".
                Selection.setSelection(edit.text, 11, 7)
                (user.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "2028"))
                edit.onTextContextMenuItem(android.R.id.paste)
                assertEquals("Family 2028", edit.text.toString())
            }
            edit.setText(text)
            assertEquals(text, edit.text.toString())
            textEditor.onMenuItemClick(textEditor.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_done))
            // Waits until the text is stored and the editor fragment is back in the container.
            user.idle(30) { text in stored() && room.supportFragmentManager.findFragmentById(R.id.container) is ProjectEditorFragment<*> }
            val now = (textBox().drawable as BitmapDrawable).bitmap
            // Each stored text must change the box's drawing compared to the round before.
            assertFalse(now.sameAs(drawn))
            drawn = now
        }
    }

    // endregion

    // region prints (job 18)

    @Test
    fun retroPrintsTakeOnePhotoEachAndAreReorderedByLongPressAndDrag() {
        // Retro prints get one photo per page, and a long press and drag on the first row moves it
        // below the second.
        val vm = editor(newProject("photos", "retroPrints")).projectEditorViewModel as PrintsEditorViewModel
        val pages = vm.pages.map { it.imageConfig?.image?.hash }
        assertEquals(4, pages.filterNotNull().distinct().size)
        // The four photos fill the first four pages, so any empty pages come after them.
        assertEquals(pages.filterNotNull(), pages.take(4))

        drag(editorList(), from = 0, rows = 1, handle = null)
        // The first two pages swap and the rest stay in order.
        assertEquals(listOf(pages[1], pages[0]) + pages.drop(2), vm.pages.map { it.imageConfig?.image?.hash })
    }

    @Test
    fun squarePrintsLoseTheirBorderWithTheFullscreenDesign() {
        val editor = editor(newProject("photos", "squarePrints"))
        val vm = editor.projectEditorViewModel as PrintsEditorViewModel
        assertEquals(SquarePrintsDesign.WITH_WHITE_BORDER, (vm.project as SquarePrintsProject).squarePrintsDesign)

        editor.requireView().findViewById<View>(R.id.fragment_project_editor_bottom_navigation_show_project_design_overlay).performClick()
        user.idle()
        row(editor.requireView().findViewById<View>(R.id.fragment_project_editor_all_project_designs_overlay).findViewById(R.id.layouts_recycler_view), 1).performClick()
        user.idle()
        assertEquals(SquarePrintsDesign.FULLSCREEN, (vm.project as SquarePrintsProject).squarePrintsDesign)
        // Every page config is the borderless kind after the switch.
        assertTrue(vm.printsEditorItems.value!!.all { it.pageConfig is SquarePrintsPageConfigWithoutBorder })
        // the stored project becomes the fullscreen product
        val metaProjects = ProjectDatabase.getDatabase(user.app).metaProjectDao()
        // runBlocking on Dispatchers.IO runs the query off the test's main thread while still
        // waiting for its result.
        user.idle(5) { runBlocking(Dispatchers.IO) { metaProjects.loadMetaProjectFromId(vm.metaProject.id).productId } == 12274485L }
    }

    // endregion

    // region digital prints (job 22)

    @Test
    fun digitalPrintsAreSelectedDeletedRestoredAddedToAndOptimised() {
        // Digital prints projects are made by the configurator of dev builds (newDigitalPrints):
        // the launcher hands the picker a digital prints project as that configurator does.
        val store = user.launch("de")
        val configuration = PhotosConfiguration.digitalPhotos.first()
        val project = EmptyMetaProjectFactory(user.app.appInjector.countryProvider).create(configuration.id)
        // The picker gets the new project and the first digital photos configuration, as the
        // configurator would pass them.
        Navigator.getInstance().showImagePickerInConfigurator(store, project, configuration, false)
        val room = user.follow(store, RoomForProductsActivity::class.java)
        pick(room, 4)
        // The picker starts the editor activity once the photos are taken.
        user.idle(30) { shadowOf(room).peekNextStartedActivity() != null }
        val editor = user.follow(room, EditorActivity::class.java)
        val items = editor.findViewById<RecyclerView>(R.id.items)
        val selection = editor.findViewById<TextView>(R.id.selection_text)
        user.idle { items.adapter?.itemCount == 4 }
        // All four photos start selected.
        assertEquals("4 of 4 selected", selection.text)

        // The select button clears the selection, and with nothing selected deletion is disabled.
        editor.findViewById<View>(R.id.selectButton).performClick()
        user.idle { selection.text == "0 of 4 selected" }
        assertFalse(editor.findViewById<View>(R.id.deleteAll).isEnabled)
        row(items, 0).findViewById<View>(R.id.checkbox).performClick()
        user.idle { selection.text == "1 of 4 selected" }
        editor.findViewById<View>(R.id.deleteAll).performClick()
        user.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        user.idle { items.adapter!!.itemCount == 3 }
        val menu = shadowOf(editor).optionsMenu
        // Undo brings the photo back and redo removes it again; each is checked through the list's
        // item count.
        editor.onOptionsItemSelected(menu.findItem(R.id.menu_undo))
        user.idle { items.adapter!!.itemCount == 4 }
        editor.onOptionsItemSelected(menu.findItem(R.id.menu_redo))
        user.idle { items.adapter!!.itemCount == 3 }

        // the options tab switches the image optimisation of the project
        val projectId = editor.intent.getLongExtra("extra_project_id", 0)
        val dao = ProjectDatabase.getDatabase(user.app).digitalPrintsProjectDao()
        // The stored optimisation setting before the toggle, to compare against.
        val optimised = runBlocking { dao.loadProject(projectId)!!.imageOptimization }
        // The tab selector's fourth child opens the options.
        editor.findViewById<ViewGroup>(R.id.tab_selector).getChildAt(3).performClick()
        user.idle {
            // the tab's screen slides in over time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            editor.findViewById<RecyclerView>(R.id.options)?.adapter?.itemCount == 1
        }
        val options = editor.findViewById<RecyclerView>(R.id.options)
        row(options, 0).performClick()
        // The click on the single options row must change the stored setting.
        user.idle(5) { runBlocking { dao.loadProject(projectId)!!.imageOptimization } != optimised }

        editor.findViewById<View>(R.id.add_images_button).performClick()
        user.idle { shadowOf(editor).peekNextStartedActivity() != null }
        // Adding images opens the image picker.
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)

        editor.onBackPressed()
        user.idle { shadowOf(editor).peekNextStartedActivity() != null }
        val back = shadowOf(editor).nextStartedActivity
        assertEquals(ObvibexStoreActivity::class.java.name, back.component!!.className)
        // Going back returns to the store with this project's id as the highlighted project.
        assertEquals(projectId, back.getLongExtra("EXTRA_HIGHLIGHTED_PROJECT_ID", 0))
    }

    // endregion

    /**
     * Launcher → [category] → [family] → "New project" (→ the configurator's [format] and "Next")
     * → the picker: album "Holidays", all photos, Continue.
     */
    private fun newProject(category: String, family: String, country: String = "de", format: String? = null): RoomForProductsActivity {
        // Starts the store for the given country; the catalog's category order is the order of the
        // rows on the store's home list.
        val store = user.launch(country)
        val catalog = user.app.appInjector.productCatalogProvider
        val home = store.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ObvibexStoreFragment
        row(home.requireView().findViewById(R.id.obvibex_store_recycler_view), catalog.getAllCategories().indexOfFirst { it.id == category })
            .findViewById<View>(R.id.card_view).performClick()
        val products = user.follow(store, ProductsActivity::class.java)
        val pager = products.findViewById<ViewPager>(R.id.product_type_pager)
        // The pager moves to the family's page; the card is then found by its transition name
        // among the pager's current children.
        pager.currentItem = catalog.findCategory(category).productFamilies.indexOfFirst { it.id == family }
        user.idle()
        (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.product_card) }
            .first { it.transitionName == "product_info_transition_bottom_frame$family" }.performClick()
        user.idle()
        products.findViewById<View>(R.id.start_new_project_button).performClick()
        user.idle()
        // Only products with a configurator get a format; the orientation whose label equals
        // format is clicked.
        format?.let { name ->
            val formats = products.findViewById<ViewGroup>(R.id.product_configurator_orientation_selector)
            (0 until formats.childCount).map { formats.getChildAt(it) }.first { it.findViewById<TextView>(R.id.orientation_text).text == name }.performClick()
            user.idle()
        }
        // Next is clicked only when a footer with a next button is shown.
        products.findViewById<View>(R.id.footer)?.findViewById<View>(R.id.next)?.let { it.performClick(); user.idle() }
        // The picker activity is followed and all four photos are picked in it.
        return user.follow(products, RoomForProductsActivity::class.java).also { pick(it, 4) }
    }

    /** In the picker: the album "Holidays", select all [count] photos, Continue. */
    private fun pick(room: RoomForProductsActivity, count: Int) {
        // The album list of the picker; its rows are searched by album name.
        val albums = room.findViewById<RecyclerView>(R.id.image_selection_recycler_view)
        val holidays = { (0 until albums.adapter!!.itemCount).map { row(albums, it) }.firstOrNull { it.findViewById<TextView>(R.id.imagebucket_name)?.text == "Holidays" } }
        // Waits until the album list has been loaded with the "Holidays" row.
        user.idle { holidays() != null }
        holidays()!!.performClick()
        user.idle()
        room.findViewById<View>(R.id.select_all_button).performClick()
        user.idle()
        val next = room.findViewById<TextView>(R.id.continue_button)
        // The button's label counts the selected photos, so this checks that all count photos were
        // selected.
        assertEquals("Continue ($count photos)", next.text)
        next.performClick()
        user.idle()
    }

    /**
     * Set by editor(); editorList and writeTexts read it, so they throw if editor() was not called
     * first.
     */
    private lateinit var editorFragment: ProjectEditorFragment<*>

    /** The editor that the picker or autofill opened, once its pages are there. */
    private fun editor(room: RoomForProductsActivity): ProjectEditorFragment<*> {
        // Waits up to 30 idle rounds for the editor fragment and its view.
        user.idle(30) { (room.supportFragmentManager.findFragmentById(R.id.container) as? ProjectEditorFragment<*>)?.view != null }
        editorFragment = room.supportFragmentManager.findFragmentById(R.id.container) as ProjectEditorFragment<*>
        // the project loads and its images are copied behind the import dialog, which reloads the pages
        user.idle { (editorList().adapter?.itemCount ?: 0) > 0 && editorFragment.childFragmentManager.findFragmentByTag(ImageImportDialogFragment.TAG) == null }
        return editorFragment
    }

    /**
     * The page list of the editor that editor() last found.
     */
    private fun editorList() = editorFragment.requireView().findViewById<RecyclerView>(R.id.fragment_project_editor_list)

    /**
     * Only the month items at indexes 1 to 12 have this type; the cast fails for index 0.
     */
    private fun month(vm: CalendarEditorViewModel, index: Int) =
        (vm.calendarEditorItems.value!![index] as CalendarEditorMonthItem).pageConfig.calendarFaceDrawable!!

    /**
     * The first settings row whose shown texts contain the label; first throws if none does.
     */
    private fun setting(settings: RecyclerView, label: String) =
        (0 until settings.adapter!!.itemCount).map { row(settings, it) }.first { label in texts(it) }

    /**
     * Presses page row [from] (on its [handle], or long on the row without one) and drags it down
     * by [rows] rows, as a finger does.
     */
    private fun drag(list: RecyclerView, from: Int, rows: Int, handle: Int? = R.id.book_page_move_button) {
        // Runs two seconds of pending main-looper work before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val page = row(list, from)
        // the list is as tall as the page dragged past the next ones: a drag near its edge would
        // scroll it by as much as the real time the drag takes (ItemTouchHelper's auto-scroll);
        // it keeps that size when the window lays it out while the long press is waited for
        val height = maxOf(1920, page.top + page.height * (rows + 2))
        list.layoutParams = list.layoutParams.apply { width = 1080; this.height = height }
        layout(list, height)
        // Twelve moves of a tenth of the distance end 1.2 rows down: 400 pixel rows and rows = 1
        // give steps of 40 and a final offset of 480.
        val step = page.height * rows / 10f
        // The gesture starts at the centre of the handle, or of the whole row when there is no
        // handle.
        var view: View = handle?.let { page.findViewById(it) } ?: page
        var x = view.width / 2f
        var y = view.height / 2f
        // Adds each view's offset up the parent chain to get list coordinates; the view must lie
        // inside the list.
        while (view !== list) { x += view.left; y += view.top; view = view.parent as View }
        // Every event of the gesture shares this down time.
        val time = SystemClock.uptimeMillis()
        // After each event the looper runs and the list is laid out again at the chosen height.
        fun touch(action: Int, dy: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            user.idle()
            layout(list, height)
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Without a handle, the press must outlast the long-press timeout before the drag can
        // start.
        if (handle == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        (1..12).forEach { touch(MotionEvent.ACTION_MOVE, it * step) }
        touch(MotionEvent.ACTION_UP, 12 * step)
        // A second for the dropped row to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The texts a drawable draws, as a canvas that records them sees them. */
    private fun drawnTexts(drawable: Drawable): List<String> {
        val texts = mutableListOf<String>()
        // The overridden drawText methods only record the text and draw nothing, so a 10 by 10
        // bitmap is enough.
        val canvas = object : Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { texts += text.subSequence(start, end).toString() }
            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) { texts += String(text, index, count) }
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) { texts += text.substring(start, end) }
        }
        // Bounds of 1000 by 1000 give the drawable a size to lay its texts out in.
        drawable.setBounds(0, 0, 1000, 1000)
        drawable.draw(canvas)
        // Blank strings are dropped so only visible texts are compared.
        return texts.filter { it.isNotBlank() }
    }

    /**
     * All views of the tree in depth-first order, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the non-empty texts of TextViews that are shown, in depth-first order.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })

    /**
     * Lays the list out at an exact 1080 pixel width and the given height, 1920 by default.
     */
    private fun layout(list: RecyclerView, height: Int = 1920) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
    }

    /** The row at [position] of [list], scrolled to and laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolls to the position, runs the looper and lays the list out so its view holder
        // exists; !! throws if it still does not.
        list.scrollToPosition(position)
        user.idle()
        layout(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
