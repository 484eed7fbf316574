/*
 * Each test starts a local BackendServer on a loopback port, serving stub files, and points the
 * app at it through the photoservice.baseUrl system property. After each test, the view models are
 * cleared, the property removed and the server stopped, so no state carries into the next test.
 * The first test checks the application's state right after start. The other two build the
 * launcher activity. With a saved country, the home fragment's list shows every catalog category.
 * Without one, the activity finishes and starts country selection.
 */
package com.obvibex.photoservice

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.backend.BackendServer
import com.obvibex.photoservice.controller.AppNavigator
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.store.ObvibexStoreActivity
import com.obvibex.photoservice.store.ObvibexStoreFragment
import com.obvibex.photoservice.ui.countryselection.CountrySelectionActivity
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The app as the system starts it: App (the manifest's application) injected by Hilt and its
 * initializers run, then the launcher activity, with the backend stand-in answering the start-up
 * configuration.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: BackendServer
    /**
     * A getter, so each access casts the current application to App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port, which baseUrl() then reports; the store folder
        // is a new temporary folder for each test.
        backend = BackendServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), Paths.get("stubs/com/obvibex/backend"), folder.newFolder("store").toPath())
        System.setProperty("photoservice.baseUrl", backend.baseUrl())
    }

    @After
    fun stopBackend() {
        AppUser.clearViewModels()
        System.clearProperty("photoservice.baseUrl")
        backend.stop()
    }

    /**
     * Only builds the controller for a launcher-style intent; each test drives the lifecycle as
     * far as it needs.
     */
    private fun launcher() = Robolectric.buildActivity(
        ObvibexStoreActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, ObvibexStoreActivity::class.java.name)
    )

    @Test
    fun theAppStartsWithItsInjectorAndInitializersRun() {
        val injector = app.appInjector
        assertTrue(Navigator.getInstance() is AppNavigator)
        assertTrue(injector.databasePreferences.isLegacyDatabaseReady)
        assertEquals(15, app.daoSession.countryDao.count())
        assertTrue(app.daoSession.printFormatDao.count() > 0)
        // a fresh install: the country controller loaded no country
        assertNull(app.countryController.country)
    }

    @Test
    fun withASavedCountryTheLauncherShowsTheHomeWithTheCatalogsCategories() {
        // The country is saved before the activity is built, so its creation already sees it.
        app.countryController.setCountry("ch")
        val activity = launcher().setup().get()
        // Idling the main looper runs the posted fragment transactions and adapter updates before
        // the checks read them.
        shadowOf(Looper.getMainLooper()).idle()

        val home = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(home is ObvibexStoreFragment)
        val categories = home!!.requireView().findViewById<RecyclerView>(R.id.obvibex_store_recycler_view).adapter!!
        assertEquals(app.appInjector.productCatalogProvider.getAllCategories().size, categories.itemCount)
        assertTrue(categories.itemCount > 0)
    }

    @Test
    fun aFreshInstallGoesToCountrySelection() {
        // an activity that finishes in onCreate is not started by the system
        val activity = launcher().create().get()

        assertTrue(activity.isFinishing)
        // nextStartedActivity returns the intent the finishing activity started, which must target
        // country selection.
        assertEquals(CountrySelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
