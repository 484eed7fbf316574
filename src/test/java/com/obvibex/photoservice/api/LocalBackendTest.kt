/*
 * Runs the app's cart view model, address check and API client under Robolectric against a
 * BackendServer bound to a loopback port. That server serves the files under
 * stubs/com/obvibex/backend and stores into a temporary folder. startBackend passes its base URL
 * through a system property and sets the country to Switzerland. stopBackend clears the property,
 * undoes any executor delegate and stops the server. Results arrive on other threads, so both
 * tests wait through awaitMain, which keeps running the main looper and polls a value until it is
 * non-null or ten seconds pass.
 */
package com.obvibex.photoservice.api

import android.app.Activity
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.obvibex.backend.BackendServer
import com.obvibex.libs.core.controller.ObvibexProductProvider
import com.obvibex.libs.core.datamodel.CartItem
import com.obvibex.libs.core.datamodel.Order
import com.obvibex.libs.core.datamodel.ProductDao
import com.obvibex.libs.core.datamodel.Project
import com.obvibex.photoservice.App
import com.obvibex.photoservice.api.models.checkout.NewsletterUpdateStatusModel
import com.obvibex.photoservice.checkout.CheckoutAddressValidationAction
import com.obvibex.photoservice.checkout.CheckoutAddressValidationViewAction
import com.obvibex.photoservice.checkout.CheckoutAddressValidationViewModel
import com.obvibex.photoservice.checkout.CheckoutAddressValidationViewModelFactory
import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.extensions.retrofit.enqueue
import com.obvibex.photoservice.shoppingcart.ShoppingCartViewModel
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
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
import retrofit2.HttpException

/**
 * The app's classes as its injector wires them (the legacy HTTP stack at Requests.getBaseUrl()),
 * against the backend stand-in started on a free local port. The upload and the order are
 * shoppingcart/CartFromLauncherTest's.
 */
@RunWith(RobolectricTestRunner::class)
class LocalBackendTest {

    /**
     * TemporaryFolder gives every test its own directory for the server's store and removes it
     * afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: BackendServer
    /**
     * These getters read the application again on each access instead of holding one.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val injector get() = app.appInjector

    @Before
    fun startBackend() {
        // Port 0 asks the system for any free port; the server's files come from the stubs
        // directory relative to the working directory.
        backend = BackendServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), Paths.get("stubs/com/obvibex/backend"), folder.newFolder("store").toPath())
        // Cleared again in stopBackend so the address does not carry into later tests.
        System.setProperty("photoservice.baseUrl", backend.baseUrl())
        app.countryController.setCountry("ch")
    }

    @After
    fun stopBackend() {
        // Undoes the delegate the cart test installs; null puts ArchTaskExecutor back on its
        // default executor.
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("photoservice.baseUrl")
        backend.stop()
    }

    /** Runs the main looper until [value] gives something. */
    private fun <T> awaitMain(value: () -> T?): T {
        // Ten seconds of wall time, checked after each round of looper work and polling.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs queued main-looper work first, so callbacks posted there have run before value
            // is read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // Fails with "nothing arrived" once the deadline passes without a non-null value.
            check(System.currentTimeMillis() < deadline) { "nothing arrived" }
            // The pause lets background threads such as the HTTP client's make progress between
            // polls.
            Thread.sleep(10)
        }
    }

    /** The business unit's cart with a project of each product, as the old product screens fill it. */
    private fun saveCart(vararg products: Pair<Int, Int>) {
        val session = app.daoSession
        val businessUnit = app.countryController.country.businessUnit
        // The order is inserted first because every cart item below takes its id.
        val order = Order().apply { setBusinessUnit(businessUnit) }.also { session.orderDao.insert(it) }
        for ((ifoProductId, count) in products) {
            val project = Project().apply {
                name = "cart"
                dateCreated = Date()
                setBusinessUnit(businessUnit)
                // unique() looks the product up by its IFO product id, so each id passed in must
                // match one seeded product.
                product = session.productDao.queryBuilder().where(ProductDao.Properties.IfoProductId.eq(ifoProductId)).unique()
            }
            session.projectDao.insert(project)
            session.cartItemDao.insert(CartItem().apply { this.count = count; setOrder(order); setProject(project) })
        }
    }

    @Test
    fun cartSummaryTakesAValidVoucherAndIgnoresABadOne() {
        // Retrofit hands callbacks to the main thread only on Android's own VM; here they arrive on
        // OkHttp's, so LiveData takes every thread for the main one (as InstantTaskExecutorRule does).
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        saveCart(ObvibexProductProvider.PHOTO_MUG_ID to 2, 13144821 to 1)
        val cart = ShoppingCartViewModel(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded = false
        // The callback sets loaded, and takeIf gives null until then, so awaitMain waits for the
        // cart items.
        cart.setShoppingCartItems(activity) { loaded = true }
        awaitMain { loaded.takeIf { it } }

        // Clearing priceInfo first makes awaitMain wait for the new answer rather than return the
        // previous voucher's.
        fun summary(voucher: String) = cart.run {
            setPriceInfo(null)
            requestPriceInfo(false, arrayListOf(voucher))
            awaitMain { priceInfo.value }
        }
        val withVoucher = summary("WELCOME10")
        val withBadVoucher = summary("NO-SUCH-VOUCHER")

        // Compared as boxed Floats, so the values must match exactly; the items add up to 49.8 +
        // 19.9 = 69.7.
        assertEquals(listOf(49.8f, 19.9f), withVoucher.priceItems.map { it.totalPrice })
        assertEquals(6.9f, withVoucher.shippingCost)
        // 6.97 is one tenth of the 69.7 item total; with shipping, 69.7 + 6.9 - 6.97 = 69.63.
        assertEquals(6.97f, withVoucher.voucherDiscount)
        assertEquals(69.63f, withVoucher.totalPrice)
        assertEquals(0f, withBadVoucher.voucherDiscount)
        // Without a discount the total is 69.7 + 6.9 = 76.6.
        assertEquals(76.6f, withBadVoucher.totalPrice)
    }

    @Test
    fun addressCheckFailsOnAnEmptyPostalCode() {
        val viewModel = CheckoutAddressValidationViewModelFactory(app).create(CheckoutAddressValidationViewModel::class.java)
        val actions = mutableListOf<Any>()
        // Every action the view model emits is collected, and the wait below needs at least two of
        // them.
        viewModel.viewActions.observeForever { actions += it.peekContent() }
        val customer = CustomerInformation().apply {
            streetAndNo = "Bundesplatz 3"
            postcode = ""
            city = "Bern"
            country = injector.countryProvider.country
        }

        viewModel.dispatch(CheckoutAddressValidationAction.Validate(customer, "CH"))

        awaitMain { actions.takeIf { it.size > 1 } }
        // single() throws unless there is exactly one Suggestions action holding exactly one
        // suggestion, which must carry 3011.
        val suggestion = actions.filterIsInstance<CheckoutAddressValidationViewAction.Suggestions>().single().suggestions.single()
        assertEquals("3011", suggestion.postalCode)
        // The customer's own entry is offered back with its postal code still empty.
        assertEquals("", actions.filterIsInstance<CheckoutAddressValidationViewAction.OwnSuggestion>().single().suggestions.postalCode)
        // The suspending enqueue() that the check calls through throws a refused call (400 here).
        val refused = NewsletterUpdateStatusModel(app.countryController.country.clientId, "no address", "de", null, null, null)
        var result: Result<Any?>? = null
        // The Unconfined dispatcher starts the coroutine on this thread, and runCatching stores
        // either the value or the exception in result, which awaitMain polls.
        CoroutineScope(Dispatchers.Unconfined).launch { result = runCatching { injector.obvibexApi.subscribeToNewsletter(refused).enqueue() } }
        assertTrue(awaitMain { result }.exceptionOrNull() is HttpException)
    }
}
