/*
 * Checks the app's local-photos loader against a media-store content provider that serves a
 * temporary folder. It covers albums built from folders, their covers and photo counts, the day
 * headers, and the import of chosen photos into a project's database. Before each test, four JPEGs
 * are written with set sizes and times, the folder is published as a system property and the
 * provider is registered. After each test, the property is cleared and the database and image
 * repository singletons are reset. The import tests create their own project row and close the
 * database at the end.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.os.Looper
import com.obvibex.mediastore.MediaStoreProvider
import com.obvibex.photoservice.App
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.ProjectDatabase
import com.obvibex.photoservice.imagepicker.ThumbnailItemsHeaderDecorator
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem
import com.obvibex.photoservice.imagepicker.model.ThumbnailHeaderItem
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.model.Provider
import java.awt.image.BufferedImage
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Device albums and photos read through the app's loader from the media-store stand-in, with the
 * picker's day headers, and the import of two of them into a project.
 */
@RunWith(RobolectricTestRunner::class)
class LocalImagesLoaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Photo times and day headers both use this fixed offset, so the days don't depend on the
     * machine's zone. For example, sunset at 21:00 here is 02:00 UTC the next day, so a UTC header
     * would split it from beach.
     */
    private val zone = ZoneOffset.ofHours(-5)

    private lateinit var beach: File
    private lateinit var rose: File

    @Before
    fun putPhotosOnTheDevice() {
        beach = photo("Holidays/beach.jpg", 40, 30, LocalDateTime.of(2024, 7, 1, 9, 0))
        photo("Holidays/sunset.jpg", 40, 30, LocalDateTime.of(2024, 7, 1, 21, 0))
        photo("Holidays/hotel.jpg", 30, 40, LocalDateTime.of(2024, 7, 3, 12, 0))
        rose = photo("Garden/rose.jpg", 20, 10, LocalDateTime.of(2024, 5, 4, 8, 0))
        System.setProperty("photoservice.mediaDir", folder.root.path)
        // Registered under the authority "media", the one MediaStore URIs use, so the loader's
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    /** The database and the image repository are app-wide singletons: the next test opens its own. */
    @After
    fun clearMediaDirAndSingletons() {
        System.clearProperty("photoservice.mediaDir")
        // Nulling the static fields by reflection makes the next getDatabase and repository calls
        // build new instances for the next test's application.
        listOf(ProjectDatabase::class.java to "INSTANCE", ImageRepository::class.java to "instance").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun `device albums list their photos under one header a day`() {
        val buckets = LocalImagesLoader(app).loadLocalImages(emptyMap()).blockingGet()

        // Holidays is listed first, since its newest photo is later than Garden's only one.
        assertEquals(listOf("Holidays" to 3, "Garden" to 1), buckets.map { it.displayName to it.thumbnailItems.size })
        assertEquals(File(folder.root, "Holidays/hotel.jpg").path, buckets[0].coverThumbnail)

        // The photos run newest first, with a header before each day: hotel's day, then the day of
        // sunset and beach, with sunset the later of the two.
        val decorated = ThumbnailItemsHeaderDecorator(app.appInjector.localeProvider, zone).addHeadersToItems(buckets[0].thumbnailItems)
        assertEquals(
            listOf("header", "hotel.jpg", "header", "sunset.jpg", "beach.jpg"),
            decorated.map { if (it is ThumbnailHeaderItem) "header" else File((it as LocalThumbnailItem).imagePath).name }
        )
    }

    @Test
    fun `importing two photos stores them under their MD5 in the project`() = runBlocking(Dispatchers.IO) {
        val database = ProjectDatabase.getDatabase(app)
        val project = MetaProject(0, "de", 4711, ProjectType.BOOK)
        // Id 0 lets the insert assign the row id, which is written back so that the joins refer to
        // it.
        project.id = database.metaProjectDao().insertMetaProject(project)
        val items = LocalImagesLoader(app).loadLocalImages(emptyMap()).blockingGet()
            .flatMap { it.thumbnailItems }
            .filter { it.imagePath == beach.path || it.imagePath == rose.path }

        // 1234 is the import timestamp that every join should carry.
        val images = LocalImagesLoader(app).importLocalImages(items, project, 1234L, false).blockingGet()

        assertEquals(setOf(md5(beach), md5(rose)), images.map { it.hash }.toSet())
        assertEquals(40, database.imageDao().loadImageFromHash(md5(beach)).size.width)
        // For device photos, the file id is the photo's path.
        assertEquals(rose.path, database.imageDao().loadImageFromHash(md5(rose)).localeFileId)
        val joins = database.metaProjectImageJoinDao().queryAllImageData(project.id)
        assertEquals(setOf(md5(beach), md5(rose)), joins.map { it.image.hash }.toSet())
        assertEquals(listOf(1234L, 1234L), joins.map { it.importedToProjectTimestamp })
        assertFalse(database.metaProjectImageJoinDao().getMetaProjectsUsingImage(md5(beach)).any { it.id == project.id })
        database.close()
    }

    @Test
    fun `leaving the picker during an import drops its pending progress calls`() {
        val loader = LocalImagesLoader(app)
        val started = mutableListOf<Provider>()
        loader.setProgressListener { started += it }
        runBlocking(Dispatchers.IO) {
            val project = MetaProject(0, "de", 4711, ProjectType.BOOK)
            project.id = ProjectDatabase.getDatabase(app).metaProjectDao().insertMetaProject(project)
            val items = loader.loadLocalImages(emptyMap()).blockingGet().flatMap { it.thumbnailItems }.filter { it.imagePath == rose.path }
            loader.importLocalImages(items, project, 1234L, false).blockingGet()
        }

        // The import has finished, but its progress calls wait queued on the main looper. Removing
        // the listener first means they run with no listener, so started stays empty.
        loader.setProgressListener(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Provider>(), started)
        ProjectDatabase.getDatabase(app).close()
    }

    private fun photo(path: String, width: Int, height: Int, taken: LocalDateTime): File {
        // Creates the album folder named by the path's first part.
        val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // Sets the modification time to the given clock time in the test's offset.
        file.setLastModified(taken.toInstant(zone).toEpochMilli())
        return file
    }

    /**
     * Formats the digest as upper-case hex padded to 32 digits. Signum 1 keeps a digest whose
     * first bit is set positive.
     */
    private fun md5(file: File) = String.format("%032X", BigInteger(1, MessageDigest.getInstance("MD5").digest(file.readBytes())))
}
