package com.obvibex.photoservice.providers.products

import android.graphics.Color
import com.google.gson.Gson
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoResultModel
import com.obvibex.photoservice.core.android.extensions.assetmanager.read
import com.obvibex.photoservice.data.products.catalog.configurations.books.PremiumBookConfiguration
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.model.Country
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.OnCountryChangedListener
import com.obvibex.photoservice.providers.PriceStrategyProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.books.AllBookVersionsProvider
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.util.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The price answer is the books mock the dev-mode interceptor serves. ProductRepository is not in
 * the build yet, so its keying of the answer by product id is repeated here.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPricesTest {

    private val app = RuntimeEnvironment.getApplication()

    private val germany = object : CountryProvider {
        override val country = Country(3L, "3", "DE", arrayListOf())
        override fun getCountryId() = 3L
        override fun hasCountry() = true
        override fun addOnChangeListener(listener: OnCountryChangedListener) {}
        override fun removeOnChangeListener(listener: OnCountryChangedListener) {}
        override val currentBusinessUnitIsoCountryCodes = listOf("DE")
        override val isoAlpha2CountryCode = "DE"
    }

    private val calculator = ProductWithPricesCalculator(
        PriceStrategyProvider(germany),
        ProductPriceFormatter(app.resources, PriceFormatter()),
        BookConfigProvider(BusinessUnitType.FiKa),
        Color.RED
    )

    private val answer = Gson().fromJson(app.assets.read("prices_books.json"), ProductPriceInfoResultModel::class.java)
    private val pricesByProductId = answer.productGroups.flatMap { it.products }.associate { it.productId to it.priceInformation }

    private val premiumA4 = PremiumBookConfiguration().products.first()
    private val pageCountVersions = AllBookVersionsProvider().getBooksVersionProvider(premiumA4.id).getIds(premiumA4.id)!!

    private fun priceRows(finish: BookFinish?) = calculator.mapProductsToPrices(
        currencyModel = CurrencyModel("CHF", ".", "'"),
        pricesByProductId = pricesByProductId,
        productIds = pageCountVersions,
        productTitleProvider = { productId, _ -> AllBookVersionsProvider().getPageCount(productId).toString() },
        selectedFinish = finish,
        applySorting = false,
    ).flatten()

    @Test
    fun eachPageCountOfAConfiguredBookIsPricedFromTheAnswer() {
        val rows = priceRows(null)

        assertEquals(listOf("26", "36", "48", "60", "72", "84", "96", "108", "120"), rows.map { it.title })
        assertEquals("CHF 44.90", rows.first().standardPrice)
        assertEquals("CHF 115.40", rows.last().standardPrice)
        assertEquals(44.9f, calculator.toPriceStats().price)
    }

    @Test
    fun pricesOfAnotherFinishAreHidden() {
        assertEquals(setOf(true), priceRows(BookFinish.PREMIUM_INNER_MATT_COVER_MATT).map { it.isVisible }.toSet())
        assertEquals(setOf(false), priceRows(BookFinish.PREMIUM_INNER_GLOSSY_COVER_GLOSSY).map { it.isVisible }.toSet())
    }
}
