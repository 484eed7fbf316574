/*
 * Serves canned product price responses from bundled JSON assets in place of the live price
 * endpoint, but only while the developer mock-prices toggle is on. A caller checks canHandle
 * first, then calls getJsonResponse with the request body. The body is parsed for product group
 * ids, the first matching product category picks its asset, and that asset is rebuilt so its
 * control unit and currency match the currently selected country. Assets are read lazily per
 * category and kept afterwards.
 */
package com.obvibex.photoservice.api.interceptors

import android.content.res.AssetManager
import com.google.gson.Gson
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoResultModel
import com.obvibex.photoservice.core.android.extensions.assetmanager.read
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.util.ProductProvider
import kotlin.random.Random

class MockPriceUriInterceptor(
        assetManager: AssetManager,
        private val gson: Gson,
        private val devPreferences: DevPreferences,
        private val countryProvider: CountryProvider) : UriInterceptor {

    /**
     * The seed is fixed, so the sequence of picks is the same on every run of the app.
     */
    private val random = Random(1000)

    /**
     * Each category's asset is read only when that category is first requested, then reused; every
     * list here holds a single entry with status 200.
     */
    private val booksResponses by lazy {
        listOf(Pair(200, assetManager.read("prices_books.json")))
    }
    private val calendarsResponses by lazy {
        listOf(Pair(200, assetManager.read("prices_calendars.json")))
    }
    private val cardsResponses by lazy {
        listOf(Pair(200, assetManager.read("prices_cards.json")))
    }
    private val giftsResponses by lazy {
        listOf(Pair(200, assetManager.read("prices_gifts.json")))
    }
    private val photosResponses by lazy {
        listOf(Pair(200, assetManager.read("prices_photos.json")))
    }
    private val wallDecorationsResponses by lazy {
        listOf(Pair(200, assetManager.read("prices_walldecos.json")))
    }

    /**
     * Each predicate is true when any id in the list belongs to its group, and false for a null
     * list.
     */
    private val isBook = { ids: List<Long>? -> ids?.any { ProductProvider.isBookGroupId(it) } ?: false }
    private val isCalendar = { ids: List<Long>? -> ids?.any { ProductProvider.isCalendarGroupId(it) } ?: false }
    private val isCard = { ids: List<Long>? -> ids?.any { ProductProvider.isCardGroupId(it) } ?: false }
    private val isGift = { ids: List<Long>? -> ids?.any { ProductProvider.isGiftGroupId(it) } ?: false }
    private val isPhoto = { ids: List<Long>? -> ids?.any { ProductProvider.isPhotoPrintGroupId(it) } ?: false }
    private val isWallDecoration = { ids: List<Long>? -> ids?.any { ProductProvider.isWallDecorationGroupId(it) } ?: false }

    override fun getJsonResponse(uri: String, body: String?): Pair<Int, String?>? {
        val request = gson.fromJson(body ?: "", ProductPriceInfoRequestModel::class.java)
        // If the body yields no request or no group ids, this is null and every predicate below
        // returns false.
        val productGroups = request?.productGroupIds?.map { it.toLong() }

        // Categories are tested in this order and the first hit wins, so ids containing both a
        // book and a card group get the book prices; no match gives a null result.
        val result = when {
            isBook(productGroups) -> pickRandomResponse(booksResponses)
            isCard(productGroups) -> pickRandomResponse(cardsResponses)
            isGift(productGroups) -> pickRandomResponse(giftsResponses)
            isPhoto(productGroups) -> pickRandomResponse(photosResponses)
            isCalendar(productGroups) -> pickRandomResponse(calendarsResponses)
            isWallDecoration(productGroups) -> pickRandomResponse(wallDecorationsResponses)
            else -> null
        }
        return result?.let { fixCurrencyFromResponse(it.first, it.second) }
    }

    private fun pickRandomResponse(responses: List<Pair<Int, String?>>): Pair<Int, String?> {
        return responses[random.nextInt() % responses.size]
    }

    /**
     * Both conditions must hold: the URI ends with the product path and mock prices are enabled in
     * the dev tools.
     */
    override fun canHandle(uri: String): Boolean {
        return uri.endsWith("product/v1/product") && devPreferences.devTools.mockPrices
    }

    // Replaces the mocked currency with the one of the currently selected country
    private fun fixCurrencyFromResponse(code: Int, body: String?): Pair<Int, String> {
        // Only the product groups of the canned response are kept; the control unit and currency
        // come from the current country, so a country with control unit 18 gets the DKK model.
        val controlUnit = countryProvider.country.controlUnit.toLong()

        val response = gson.fromJson(body ?: "", ProductPriceInfoResultModel::class.java)
        val fixedResponse = ProductPriceInfoResultModel(
                controlUnit,
                getCurrencyModel(controlUnit),
                response.productGroups
        )
        return code to gson.toJson(fixedResponse)
    }

    private fun getCurrencyModel(controlUnit: Long): CurrencyModel {
        // An unknown control unit, such as 7, matches no entry and falls back to the CHF model.
        return Currencies.values().firstOrNull { it.controlUnit == controlUnit }?.currencyModel
                ?: Currencies.SWITZERLAND.currencyModel
    }

    /**
     * Maps each country's control unit to its currency model; every unit in the table is distinct,
     * so the lookup by unit finds at most one entry.
     */
    enum class Currencies(
            val controlUnit: Long,
            val currencyModel: CurrencyModel) {
        AUSTRIA(2, CurrencyModel("EUR", ",", ".")),
        BELGIUM(17, CurrencyModel("EUR", ",", ".")),
        DENMARK(18, CurrencyModel("DKK", ".", ",")),
        FINLAND(4, CurrencyModel("EUR", ",", " ")),
        FRANCE(10, CurrencyModel("EUR", ",", ".")),
        GERMANY(3, CurrencyModel("EUR", ",", ".")),
        GREAT_BRITAIN(12, CurrencyModel("GBP", ".", ",")),
        IRELAND(15, CurrencyModel("EUR", ",", ".")),
        ITALY(11, CurrencyModel("EUR", ",", ".")),
        LUXEMBOURG(16, CurrencyModel("EUR", ",", ".")),
        NETHERLANDS(14, CurrencyModel("EUR", ",", ".")),
        NORWAY(6, CurrencyModel("NOK", ",", " ")),
        SPAIN(19, CurrencyModel("EUR", ".", ",")),
        SWEDEN(5, CurrencyModel("SEK", ",", ".")),
        SWITZERLAND(1, CurrencyModel("CHF", ".", "\'")),
    }
}
