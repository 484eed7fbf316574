package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments

import com.obvibex.mediastore.MediaStoreProvider
import com.obvibex.photoservice.App
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.curatedMoments.AlbumResult
import com.obvibex.photoservice.curatedMoments.CuratedMomentsPlayAssetDeliveryProvider
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader.CuratedMomentsLocaleMapper
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.CVMLCuratedMomentsLoader
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.DateRangeFormatter
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.MemoryCachedCuratedLoaderDecorator
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.StoryDomainMapper
import android.content.ContentUris
import android.provider.MediaStore
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import java.time.LocalDateTime
import java.time.ZoneId
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Curated moments built as the app's injector builds them, over the media-store, asset-pack and
 * cvmlkit stand-ins: only a story of at least 21 photos becomes an album, named by its dates.
 */
@RunWith(RobolectricTestRunner::class)
class LoadCuratedMomentsUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun clearMediaDir() {
        System.clearProperty("photoservice.mediaDir")
    }

    @Test
    fun `a trip of 22 photos is an album and three photos a week later are not`() = runBlocking {
        val trip = (0 until 22).map { photo("trip$it.jpg", LocalDateTime.of(2024, 7, 1, 8, 0).plusHours(2L * it)) }
        (0 until 3).forEach { photo("later$it.jpg", LocalDateTime.of(2024, 7, 10, 8, 0).plusHours(it.toLong())) }
        System.setProperty("photoservice.mediaDir", folder.root.path)
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        openOriginalsWithoutFileDescriptors()
        val localeMapper = CuratedMomentsLocaleMapper(app.appInjector.localeProvider)
        val assets = CuratedMomentsPlayAssetDeliveryProvider(app, localeMapper, app.appInjector.appCenterSdk)
        val loader = MemoryCachedCuratedLoaderDecorator(
            CVMLCuratedMomentsLoader(app, StoryDomainMapper(app, assets, DateRangeFormatter(app, app.appInjector.localeProvider))),
            localeMapper
        )

        val results = LoadCuratedMomentsUseCase(loader, assets, loader).invoke(None).toList()

        val albums = ((results.last() as Result.Loaded).data as AlbumResult.AlbumsLoaded).albums
        assertEquals(1, albums.size)
        assertEquals(22, albums[0].imageCount)
        assertEquals(trip.map { it.path }, albums[0].images.map { it.imagePath })
        // Named by its first and last day (the dash and its spacing follow the platform's format).
        assertTrue(albums[0].displayName, albums[0].displayName.matches(Regex("Jul 1\\W+3, 2024")))
    }

    /**
     * Robolectric on Java 17 cannot close a ParcelFileDescriptor without java.io opened to it, so
     * the originals the loader reads EXIF from are handed out as plain streams of the rows' files.
     */
    private fun openOriginalsWithoutFileDescriptors() {
        val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        app.contentResolver.query(images, arrayOf("_id", "_data"), null, null, null)!!.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(1)
                shadowOf(app.contentResolver).registerInputStreamSupplier(
                    MediaStore.setRequireOriginal(ContentUris.withAppendedId(images, cursor.getLong(0)))
                ) { FileInputStream(path) }
            }
        }
    }

    private fun photo(name: String, taken: LocalDateTime): File {
        val file = File(folder.root, "Camera/$name").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file)
        file.setLastModified(taken.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        return file
    }
}
