/*
 * Checks a product family's price rows end to end. Prices for the family's groups are fetched
 * through the product repository from a local backend server that answers from stub files. The
 * catalog provider then turns the answer into count tiers with standard and special prices. Before
 * each test the server starts on a free port, a system property points the app at it, and the
 * country is set; afterwards the server is stopped and the property cleared.
 */
package com.obvibex.photoservice.providers.products

import com.obvibex.backend.BackendServer
import com.obvibex.photoservice.App
import com.obvibex.photoservice.models.products.prices.responses.NoHeaderProductWithPrices
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A configured product's price list as the product screen gets it: the family's price groups loaded
 * through ProductRepository from the backend stand-in, the answer laid out by the catalog provider
 * (print count tiers, action prices).
 */
@RunWith(RobolectricTestRunner::class)
class ProductPricesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: BackendServer
    /**
     * A getter, so each use fetches the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() {
        // Port 0 takes a free loopback port. Answers come from the stub directory, and each test
        // gets a fresh store folder.
        backend = BackendServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), Paths.get("stubs/com/obvibex/backend"), folder.newFolder("store").toPath())
        System.setProperty("photoservice.baseUrl", backend.baseUrl())
        // Country ch, whose prices are in CHF as the assertions expect.
        app.countryController.setCountry("ch")
    }

    @After
    fun stopBackend() {
        System.clearProperty("photoservice.baseUrl")
        backend.stop()
    }

    @Test
    fun eachPrintCountOfAConfiguredProductIsPricedFromTheAnswer() {
        val catalog = app.appInjector.productCatalogProvider
        val retroPrints = catalog.findProductFamily(12274490L)!!
        // runBlocking because the load is a suspend call. One request covers the group of every
        // product in the family.
        val prices = runBlocking { app.appInjector.productRepository.loadPricesForGroups(retroPrints.products.map { it.groupId }) }

        // The cast fails the test if the prices are laid out with headers.
        val list = catalog.mapToProductsWithPrices(retroPrints, prices.currencyModel, prices.pricesByProductIds) as NoHeaderProductWithPrices

        // The rows of all sections, in order: two tiers, from 1 print and from 50 prints.
        val rows = list.productPrices.flatten()
        assertEquals(listOf("from 1", "from 50"), rows.map { it.countLabel })
        assertEquals(listOf("CHF 0.59", "CHF 0.49"), rows.map { it.standardPrice })
        assertEquals(listOf("CHF 0.47", "CHF 0.39"), rows.map { it.specialPrice })
        // The offer price is the special price of the best tier, 0.39.
        assertEquals(0.39f, list.priceStats.specialOfferPrice)
        assertEquals("2099-12-31T23:59:59", list.priceStats.offerValidToUnformatted)
    }
}
