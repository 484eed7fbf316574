package com.obvibex.photoservice.imagepicker

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayout
import com.obvibex.googlephotos.GooglePhotosServer
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.R
import com.obvibex.photoservice.RoomForProductsActivity
import com.obvibex.photoservice.configurator.ProductsActivity
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotoListItem
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsFragment
import com.obvibex.photoservice.db.ProjectDatabase
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.ZoneId
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The picker of a new project as a user reaches it from the launcher, with Play services stood in
 * (photoservice.playServicesStandIns): Google Photos from its stand-in server as the stand-in
 * account, curated moments from the device's photos, and what the device tab says when it shows
 * no photos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PickerFromLauncherTest {

    @get:Rule
    val user = AppUser()

    private lateinit var googlePhotos: GooglePhotosServer

    /** The account's library: 105 holiday photos, one an hour (more than a page of 100), and a rose. */
    @Before
    fun startGooglePhotos() {
        val library = user.folder.newFolder("google")
        (0 until 105).forEach { googlePhoto(library, "Holidays/h$it.jpg", it) }
        googlePhoto(library, "Garden/rose.jpg", 200)
        startGooglePhotos(library, "token")
    }

    /** The stand-in server, wanting [token], the sign-in stand-in's being "token". */
    private fun startGooglePhotos(library: File, token: String) {
        googlePhotos = GooglePhotosServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), library, token)
        System.setProperty("photoservice.googlePhotosBaseUrl", googlePhotos.baseUrl())
    }

    @After
    fun stopGooglePhotos() {
        System.clearProperty("photoservice.googlePhotosBaseUrl")
        googlePhotos.stop()
    }

    @Test
    fun `google photos connects, lists the albums, pages through one and imports the selected photos`() {
        val picker = openPicker()
        val albums = googlePhotosAlbums(picker)
        assertEquals(listOf("Signed in as user@example.com", "All photos", "Garden", "Holidays"), texts(albums, R.id.status, R.id.imagebucket_name))

        itemWithText(albums, "Holidays").performClick()
        user.idle()
        val grid = picker.findViewById<RecyclerView>(R.id.list)
        user.idle { grid.adapter!!.itemCount > 1 }
        // the first page: 100 photos under their days' headers
        assertEquals(100, photoCount(picker))
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        user.idle { photoCount(picker) == 105 }

        grid.scrollToPosition(0)
        user.idle()
        grid.getChildAt(1).performClick()
        grid.getChildAt(2).performClick()
        user.idle()
        val continueButton = picker.findViewById<TextView>(R.id.continue_button)
        assertEquals("Continue (2 photos)", continueButton.text)
        continueButton.performClick()

        // The import runs in the background, its downloads answered on the main thread; the editor it
        // then opens is not this test's.
        val database = ProjectDatabase.getDatabase(user.app)
        val images = waitFor {
            runBlocking(Dispatchers.IO) { database.metaProjectDao().loadAllMetaProjects().singleOrNull()?.let { database.metaProjectImageJoinDao().getImagesForMetaProjectId(it.id) } }?.takeIf { it.size == 2 }
        }
        assertEquals(setOf("Holidays~h104.jpg", "Holidays~h103.jpg"), images.map { it.localeFileId }.toSet())
        assertTrue(images.all { File(it.pathInCache).length() > 0 && it.size.width == 8 })
    }

    @Test
    fun `disconnecting google photos shows the sign-in, also when the picker is opened again`() {
        val picker = openPicker()
        val albums = googlePhotosAlbums(picker)
        itemWithText(albums, "Signed in as user@example.com").findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        user.idle()

        assertTrue(picker.findViewById<View>(R.id.fragment_google_photos_image_picker_log_in_container).isShown)
        assertFalse(albums.isShown)

        val again = openPicker()
        tab(again, 1)
        assertTrue(again.findViewById<View>(R.id.fragment_google_photos_image_picker_log_in_container).isShown)
    }

    @Test
    fun `a token google photos refuses ends in its error code, with a retry`() {
        googlePhotos.stop()
        startGooglePhotos(File(user.folder.root, "google"), "another token")
        val picker = openPicker()
        tab(picker, 1)
        val message = picker.findViewById<TextView>(R.id.message)
        user.idle { message.isShown && message.text.isNotEmpty() }

        assertEquals("The photos could not be loaded from Google Photos (401).", message.text)
        assertTrue(picker.findViewById<View>(R.id.action_retry).isShown)
    }

    @Test
    fun `the device tab shows a curated moments album of a trip's photos, with its coach mark`() {
        // 22 photos of a trip, two hours apart, and three a week later: only the trip is a moment
        (0 until 22).forEach { user.photo("Camera", "trip$it.jpg").takenAt(LocalDateTime.of(2024, 7, 1, 8, 0).plusHours(2L * it)) }
        (0 until 3).forEach { user.photo("Camera", "later$it.jpg").takenAt(LocalDateTime.of(2024, 7, 10, 8, 0).plusHours(it.toLong())) }
        val picker = openPicker()
        val device = picker.findViewById<RecyclerView>(R.id.image_selection_recycler_view)
        user.idle(20) { find(picker.window.decorView) { it is TapTargetView } != null }

        // the moment, named by its days (dash and spacing as the platform formats them), then the album
        val names = texts(device, R.id.imagebucket_name)
        assertEquals(2, names.size)
        assertTrue(names[0], names[0].matches(Regex("Jul 1\\W+3, 2024")))
        assertEquals(listOf("22 photos", "25 photos"), texts(device, R.id.imagebucket_count))
    }

    @Test
    fun `the device tab says why it shows no photos`() {
        shadowOf(user.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = openPicker()
        val noPermission = picker.findViewById<TextView>(R.id.image_selection_no_permission)
        val emptyGallery = picker.findViewById<TextView>(R.id.image_selection_empty_gallery_information)
        assertTrue(noPermission.isShown)
        assertEquals("Allow access to your photos in the settings to use them here.", noPermission.text)
        assertFalse(emptyGallery.isShown)

        // the user allows access: the picker reads the device, which holds no photos
        val request = shadowOf(picker).lastRequestedPermission
        shadowOf(user.app).grantPermissions(*request.requestedPermissions)
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        user.idle { emptyGallery.isShown }
        assertFalse(noPermission.isShown)
        assertEquals("There are no photos on this device.", emptyGallery.text)
    }

    /** Launcher, photo prints, square prints, "New project": the picker of the new project, on its device tab. */
    private fun openPicker(): RoomForProductsActivity {
        shadowOf(user.app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val home = user.launch("de")
        itemWithText(home.findViewById(R.id.obvibex_store_recycler_view), "Photo prints").performClick()
        val products = user.follow(home, ProductsActivity::class.java)
        find(products.window.decorView) { ViewCompat.getTransitionName(it) == "product_info_transition_bottom_framesquarePrints" }!!.performClick()
        user.idle()
        products.findViewById<View>(R.id.start_new_project_button).performClick()
        return user.follow(products, RoomForProductsActivity::class.java)
    }

    /** The Google Photos tab, once it lists the account's albums. */
    private fun googlePhotosAlbums(picker: RoomForProductsActivity): RecyclerView {
        tab(picker, 1)
        val albums = picker.findViewById<RecyclerView>(R.id.recycler_view)
        user.idle { albums.isShown && albums.adapter!!.itemCount > 1 && albums.childCount == albums.adapter!!.itemCount }
        return albums
    }

    private fun tab(picker: RoomForProductsActivity, index: Int) {
        picker.findViewById<TabLayout>(R.id.fragment_image_picker_tablayout).getTabAt(index)!!.view.performClick()
        user.idle()
    }

    private fun photoCount(picker: RoomForProductsActivity) =
        picker.supportFragmentManager.fragments.filterIsInstance<GooglePhotosThumbnailsFragment>().single().thumbnailsAdapter.getItems().count { it is GooglePhotoListItem.Image }

    /** The texts of the views with these ids in the list's rows, in order. */
    private fun texts(list: RecyclerView, vararg ids: Int): List<String> =
        children(list).flatMap { row -> ids.toList().mapNotNull { id -> find(row) { it.id == id }?.let { (it as TextView).text.toString() } } }

    private fun itemWithText(list: RecyclerView, text: String): View =
        children(list).first { row -> find(row) { it is TextView && it.text == text } != null }

    private fun children(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }

    private fun find(view: View, matches: (View) -> Boolean): View? =
        if (matches(view)) view else (view as? ViewGroup)?.let { children(it).firstNotNullOfOrNull { child -> find(child, matches) } }

    /** Runs the main looper one task at a time until [result] is there, so that nothing after it runs. */
    private fun <T> waitFor(seconds: Long = 20, result: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            result()?.let { return it }
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(20) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }

    private fun File.takenAt(time: LocalDateTime) = setLastModified(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

    private fun googlePhoto(library: File, path: String, hour: Int) {
        val file = File(library, path).apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", file)
        file.setLastModified(1_700_000_000_000L + hour * 3_600_000L)
    }

    companion object {
        /** Set before the app starts, as on a device: the app reads it as it builds its providers. */
        @BeforeClass
        @JvmStatic
        fun standInPlayServices() {
            System.setProperty("photoservice.playServicesStandIns", "true")
        }

        @AfterClass
        @JvmStatic
        fun clearStandIns() {
            System.clearProperty("photoservice.playServicesStandIns")
        }
    }
}
