/*
 * A JUnit rule that gives each Robolectric test a backend server on a loopback port, a media
 * directory in a temporary folder, the media content provider and granted storage permissions, and
 * removes them all afterwards. before() first resets process-wide static singletons by reflection,
 * so that no instance holding a previous test's App survives, and only then builds the new
 * environment. The system properties photoservice.baseUrl and photoservice.mediaDir are the shared
 * state: they are set in before() and cleared in after(). Tests then drive the app through
 * photo(), launch() and follow(), and wait with idle(), which pumps the main looper against a
 * wall-clock deadline.
 */
package com.obvibex.photoservice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.obvibex.backend.BackendServer
import com.obvibex.libs.core.model.ObjHolder
import com.obvibex.mediastore.MediaStoreProvider
import com.obvibex.photoservice.checkout.util.UploadServiceHelper
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.ProjectDatabase
import com.obvibex.photoservice.rendering.DeviceGpu
import com.obvibex.photoservice.store.ObvibexStoreActivity
import com.obvibex.photoservice.util.SingletonHolder
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import javax.imageio.ImageIO
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user's way through the app as ../shared/RUNNING.md describes it: the backend stand-in on a free
 * loopback port (`photoservice.baseUrl`), the device's photos in the media-store stand-in
 * (`photoservice.mediaDir`) with the storage permissions granted, and the launcher started with its
 * MAIN/LAUNCHER intent. Activities the app starts are followed as the system would start them.
 */
class AppUser : ExternalResource() {

    /**
     * Created and deleted explicitly by before() and after() rather than as a rule of its own, so
     * its lifetime brackets the backend's store folder and the media directory inside it.
     */
    val folder = TemporaryFolder()
    /**
     * Assigned in before(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var backend: BackendServer
    /**
     * Looked up on every read because Robolectric gives each test a new application; the cast
     * requires the application class to be App.
     */
    val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Derived from folder.root, so it is usable only after before() has created the folder;
     * photo() puts each album in a subdirectory of it.
     */
    val mediaDir get() = File(folder.root, "media")

    override fun before() {
        // The reset comes before anything else, so the server, properties and provider set up next
        // are met by fresh singletons and not by ones holding an earlier test's App.
        forgetProcessSingletons()
        folder.create()
        // Port 0 lets the system choose a free port, and backend.baseUrl() then reports the one
        // actually bound; stored data goes to this test's own "store" folder, and the stubs path
        // is relative to the working directory.
        backend = BackendServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), Paths.get("stubs/com/obvibex/backend"), folder.newFolder("store").toPath())
        System.setProperty("photoservice.baseUrl", backend.baseUrl())
        // The directory is created before its path is published, so it already exists whenever the
        // property is read.
        System.setProperty("photoservice.mediaDir", mediaDir.apply { mkdirs() }.path)
        // Registers MediaStoreProvider under the authority "media" for this test's content
        // resolver.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Both the older storage permissions and READ_MEDIA_IMAGES are granted, so permission
        // checks pass whichever of them the code asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
    }

    override fun after() {
        // Teardown runs in this order: view models, properties, server, GL views, singletons, and
        // last the folder, because the backend's store lives inside it and must be deleted only
        // after the server has stopped.
        clearViewModels()
        System.clearProperty("photoservice.baseUrl")
        System.clearProperty("photoservice.mediaDir")
        backend.stop()
        DeviceGpu.GLSurfaceViewShadow.endAll()
        // A second reset, so that the singletons created during this test, which refer to this
        // test's App, are not reachable once it ends.
        forgetProcessSingletons()
        folder.delete()
    }

    /**
     * A device runs one App a process; Robolectric one a test, in the same process. The process-wide
     * singletons that hold the App, its projects database or its events start over: the view-model
     * factory of non-Hilt screens, the upload state, the projects database and its repositories (made
     * again on first use), the event bus and the 3D model cache.
     */
    private fun forgetProcessSingletons() {
        // Each pair names a class and the private static field that holds its shared instance; a
        // renamed field makes getDeclaredField throw NoSuchFieldException, which fails the set-up
        // instead of silently leaving an old instance.
        listOf(
            ViewModelProvider.AndroidViewModelFactory::class.java to "_instance", UploadServiceHelper::class.java to "instance",
            ProjectDatabase::class.java to "INSTANCE", EventBus::class.java to "defaultInstance", ObjHolder::class.java to "instance"
        ).forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
        // Repositories are found by listing compiled class files, so every class in the db package
        // whose file name ends in "Repository.class" is reset; the path is relative to the working
        // directory, and if the directory is missing, list() returns null and the !! throws.
        File("target/classes/com/obvibex/photoservice/db").list()!!.filter { it.endsWith("Repository.class") }.forEach { name ->
            val type = Class.forName("com.obvibex.photoservice.db." + name.removeSuffix(".class"))
            // Static fields typed as the class itself hold a singleton directly, and are set to
            // null.
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == type }.forEach { it.isAccessible = true; it.set(null, null) }
            // Only repositories whose Companion is a SingletonHolder go on to the holder reset
            // below; the others stop here.
            val holder = type.declaredFields.singleOrNull { it.name == "Companion" }?.get(null) as? SingletonHolder<*, *> ?: return@forEach
            // The first declared constructor taking one or four arguments is used, and the creator
            // passes arguments in exactly those shapes; a repository without such a constructor
            // makes first() throw NoSuchElementException.
            val constructor = type.declaredConstructors.first { it.parameterCount == 1 || it.parameterCount == 4 }.apply { isAccessible = true }
            // The creator resolves its collaborators when it is called, from the Context it is
            // given and that context's App injector, so it uses the current test's instances and
            // not any captured earlier.
            val creator: (Context) -> Any = { context ->
                val injector = (context.applicationContext as App).appInjector
                if (constructor.parameterCount == 1) constructor.newInstance(context)
                else constructor.newInstance(ImageRepository.getInstance(context), ProjectDatabase.getDatabase(context).metaProjectDao(), injector.countryProvider, injector.appLogger)
            }
            // Both fields are private to SingletonHolder and are set by reflection: the held
            // instance to null, and the creator to the lambda above.
            listOf("instance" to null, "creator" to creator).forEach { (field, value) -> SingletonHolder::class.java.getDeclaredField(field).apply { isAccessible = true }.set(holder, value) }
        }
    }

    /** A photo of the device, in the album [album], of the given size in pixels. */
    fun photo(album: String, name: String, width: Int = 400, height: Int = 300): File {
        // The album becomes a subdirectory created on demand, so several photos share it; for
        // example photo("Holidays", "photo0.jpg") writes media/Holidays/photo0.jpg.
        val file = File(mediaDir, "$album/$name").apply { parentFile!!.mkdirs() }
        // A new BufferedImage is all black; TYPE_INT_RGB has no alpha channel, which ImageIO's
        // JPEG writer would not accept.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return file
    }

    /** The launcher as the system starts it, with [country] chosen before (null: a fresh install). */
    fun launch(country: String? = "de"): ObvibexStoreActivity {
        // With null the country is left unset, so the launcher starts as on a fresh install.
        country?.let { app.countryController.setCountry(it) }
        // ACTION_MAIN with CATEGORY_LAUNCHER and the explicit class name make this the intent a
        // home screen sends.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, ObvibexStoreActivity::class.java.name)
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted to the main looper.
        return Robolectric.buildActivity(ObvibexStoreActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The activity [from] started last, started as the system would; it must be a [type]. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be followed only once; if nothing was started it is null and the assertion below
        // fails.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        // The intent is passed on unchanged, so the new activity receives the extras its caller
        // set.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    companion object {
        /**
         * Clears the view models of the activities a test leaves and of their fragments, as a device
         * ends them with their app. Otherwise their work, still waiting on the backend or a background
         * thread, posts to the main looper after Robolectric's reset and runs in the next test's set-up,
         * before its App is there.
         */
        fun clearViewModels() {
            // Recurses into child fragment managers before clearing, so nested fragments' view
            // models are cleared before their parent's.
            fun clear(fragments: FragmentManager): Unit = fragments.fragments.forEach { clear(it.childFragmentManager); it.viewModelStore.clear() }
            val monitor = ActivityLifecycleMonitorRegistry.getInstance()
            // Every stage except PRE_ON_CREATE and DESTROYED, that is, every activity that has
            // been created and not yet destroyed.
            Stage.values().filter { it != Stage.PRE_ON_CREATE && it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.forEach { activity ->
                (activity as? FragmentActivity)?.supportFragmentManager?.let(::clear)
                (activity as? ComponentActivity)?.viewModelStore?.clear()
            }
        }
    }

    /** Runs the main looper until [done] holds, giving background work up to [seconds]. */
    fun idle(seconds: Long = 10, done: () -> Boolean = { true }) {
        // The deadline uses wall-clock time, not Robolectric's clock, because the background
        // threads being waited for run in real time.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Runs everything currently due on the paused main looper; work that background
            // threads post between passes is run on the next pass.
            shadowOf(Looper.getMainLooper()).idle()
            // With the default done, the method returns after a single pass.
            if (done()) return
            // Past the deadline, the test fails with an assertion; with the default 10 seconds,
            // that is roughly 500 passes at 20 ms each.
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            // Gives background threads real time to post their results before the next pass.
            Thread.sleep(20)
        }
    }
}
