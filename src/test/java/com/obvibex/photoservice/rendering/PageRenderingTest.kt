/*
 * Renders a two-image postcard front into bitmaps and checks their size and the colour at fixed
 * pixels, both at full page size and as a thumbnail. The image and postcardFront helpers write
 * solid-colour PNGs to the app's cache directory. They then centre-crop each image into the
 * TWO_IMAGES slots to form the page config. await runs each rendering Single on a fresh thread
 * while repeatedly idling the paused Robolectric main looper, so work the renderer posts to the
 * main thread can complete instead of leaving the worker blocked forever.
 */
package com.obvibex.photoservice.rendering

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.obvibex.photoservice.App
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.Size
import com.obvibex.photoservice.postcard.PostcardDesign
import com.obvibex.photoservice.postcard.rendering.PostcardFrontPageConfig
import com.obvibex.photoservice.postcard.rendering.PostcardPageConfig
import com.obvibex.photoservice.rendering.imageloader.SyncImageLoader
import com.obvibex.photoservice.util.CropRotateUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A two-image postcard front drawn through ProjectPageManager, EditorLayout and SyncImageLoader
 * (Glide, blocking, so off the main thread as in the upload), once at the page's own size as the
 * upload lays pages out, once as the editor's thumbnail (ProjectThumbnailRenderer).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageRenderingTest {

    /**
     * Cast to App because both tests reach the logger through appInjector.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * setup() drives the activity through create, start and resume, so the views built on it get a
     * themed, live context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The stored Size of 60 by 80 matches the bitmap written here, so the crop matrix is computed
     * against the file's true dimensions; PNG is lossless, so every pixel keeps exactly the given
     * colour.
     */
    private fun image(name: String, color: Int): Image {
        val file = File(app.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Image(name, 0, Size(60, 80), file.path, name)
    }

    /** Left slot red, right slot blue, each image centre-cropped into its slot as a new project does it. */
    private fun postcardFront(): PostcardFrontPageConfig {
        // The empty map makes a config used only to read the design's slot geometry; each crop
        // matrix is computed against its own slot's size.
        val slots = PostcardFrontPageConfig(PostcardDesign.TWO_IMAGES, hashMapOf()).images
        val red = image("red", Color.RED)
        val blue = image("blue", Color.BLUE)
        return PostcardFrontPageConfig(
            PostcardDesign.TWO_IMAGES,
            hashMapOf(
                0 to ImageConfig(red, CropRotateUtils.centerCropMatrix(red, slots[0])),
                1 to ImageConfig(blue, CropRotateUtils.centerCropMatrix(blue, slots[1])),
            )
        )
    }

    /** Runs the rendering on a worker thread while the main looper delivers Glide's callbacks. */
    private fun <T : Any> await(single: Single<T>): T {
        // toFuture subscribes at once; subscribeOn moves the blocking work off the test thread,
        // which is the main looper's thread under Robolectric.
        val result = single.subscribeOn(Schedulers.newThread()).toFuture()
        val deadline = System.currentTimeMillis() + 30_000
        // Without idle() the paused main looper never runs what is posted to it, so a worker
        // waiting on a main-thread callback would never finish; the 5 ms sleep gives the worker
        // time between passes, for at most 30 seconds.
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // If the deadline passed, this throws TimeoutException after one more second instead of
        // hanging; an error inside the Single surfaces here as an ExecutionException.
        return result.get(1, TimeUnit.SECONDS)
    }

    @Test
    fun aPostcardFrontRendersAtItsConfiguredSize() {
        val pageConfig = postcardFront()

        // Views are created, measured, laid out and drawn all inside the callable, so the whole
        // render runs on the worker thread.
        val bitmap = await(Single.fromCallable {
            val editorLayout = EditorLayout(activity)
            val pageManager = ProjectPageManager(activity, app.appInjector.appLogger, pageConfig, false, true, false, SyncImageLoader(app.appInjector.appLogger))
            pageManager.setupEditorElementViews(editorLayout)
            // The bitmap and the exact measure specs both use the page manager's own size, so the
            // layout is drawn at the page's configured pixels.
            val width = pageManager.pageWidth
            val height = pageManager.pageHeight
            editorLayout.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // Layout must follow measure before draw; without it the children keep zero bounds and
            // nothing is painted.
            editorLayout.layout(0, 0, width, height)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { editorLayout.draw(Canvas(it)) }
        })

        // The bitmap was created from pageWidth and pageHeight, so these pin those values to the
        // postcard page constants.
        assertEquals(PostcardPageConfig.PAGE_WIDTH, bitmap.width)
        assertEquals(PostcardPageConfig.PAGE_HEIGHT, bitmap.height)
        // The slots meet at x = 897.
        assertEquals(Color.RED, bitmap.getPixel(10, 10))
        assertEquals(Color.RED, bitmap.getPixel(890, 1280))
        assertEquals(Color.BLUE, bitmap.getPixel(905, 10))
        assertEquals(Color.BLUE, bitmap.getPixel(1790, 1280))
    }

    @Test
    fun theEditorThumbnailKeepsThePageRatioAtMost512Wide() {
        // The thumbnail comes from its renderer's own Single, awaited the same way as the full
        // page.
        val thumbnail = await(ProjectThumbnailRenderer(app.appInjector.appLogger).renderThumbnail(activity, postcardFront(), 1L))

        assertEquals(512, thumbnail.width)
        // Integer division truncates, so the expected height is rounded down; a page of 1000 by
        // 700 would give 512 * 700 / 1000 = 358.
        assertEquals(512 * PostcardPageConfig.PAGE_HEIGHT / PostcardPageConfig.PAGE_WIDTH, thumbnail.height)
        // x = 100 and x = 400 out of 512 lie well to each side of the scaled seam near the middle,
        // sampled at mid height.
        assertEquals(Color.RED, thumbnail.getPixel(100, thumbnail.height / 2))
        assertEquals(Color.BLUE, thumbnail.getPixel(400, thumbnail.height / 2))
    }
}
