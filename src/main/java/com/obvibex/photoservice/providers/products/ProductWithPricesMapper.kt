/*
 * Turns per-product price lists into display models for the photo products screen: plain lists for
 * booklets, digital prints, old and room-based products, and header-grouped lists for books and
 * finish-based calendars. Each public method first resets the shared ProductWithPricesCalculator.
 * It then asks it to map a set of product ids using a title lambda suited to the product type, and
 * reads the accumulated price stats back from it afterwards. Because the calculator keeps state
 * between calls, the reset, map and read steps must stay in that order and must not interleave
 * across concurrent calls.
 */
package com.obvibex.photoservice.providers.products

import android.content.Context
import com.obvibex.libs.core.controller.ObvibexProductProvider
import com.obvibex.libs.core.datamodel.PrintFormat
import com.obvibex.libs.core.util.AssetUtils
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.model.products.calendars.CalendarFinish
import com.obvibex.photoservice.models.products.prices.responses.GroupedHeaderProductWithPrices
import com.obvibex.photoservice.models.products.prices.responses.HeaderProductWithPrices
import com.obvibex.photoservice.models.products.prices.responses.NoHeaderProductWithPrices
import com.obvibex.photoservice.models.products.prices.responses.ProductWithPrices
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.util.ProductProvider

/**
 * Holds no mutable state of its own; all running price statistics live in the injected calculator,
 * which is why every mapping method starts with resetAllStats.
 */
class ProductWithPricesMapper constructor(
    private val context: Context,
    private val devPreferences: DevPreferences,
    private val mapper: ProductWithPricesCalculator
) {
    /**
     * Matches the two-argument title lambda the calculator expects, but ignores the page count and
     * titles purely by product id.
     */
    private val oldAndRoomProductsTitleProvider = { productId: Long, _: PageCount ->
        ProductProvider.getProductInfoTitle(context, productId)
    }
    /**
     * Yields an empty string both when no page count is given and when no 13x13 booklet exists for
     * that count, so a missing title never becomes null.
     */
    private val bookletTitleProvider = { pageCount: PageCount? ->
        pageCount?.let {
            val product = ObvibexProductProvider.getPhotoBooklet13x13IdByPageCount(pageCount)
            product?.let {
                ProductProvider.getProductInfoTitle(context, product.toLong())
            }
        }.orEmpty()
    }
    /**
     * Returns an empty title for product ids that have no print format in the lookup map.
     */
    private val digitalPrintTitleProvider = { printFormat: PrintFormat? ->
        printFormat?.let {
            AssetUtils.getPrintFormatTitle(context, it)
        }.orEmpty()
    }
    private val headerByFormatTitleProvider = { productId: ProductId ->
        ProductProvider.getSizeAndFormat(context, productId)
    }

    /**
     * Read through a getter on each access, so a change to the dev preference applies to the next
     * mapping call.
     */
    val booksMaxPageCount: Int
        get() = devPreferences.productGeneration.booksMaxPageCount

    private fun mapRoomBasedProductsToPricesForMultipleFinishes(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>,
        selectedFinish: CalendarFinish
    ): ProductWithPrices {
        // Sorting before groupBy fixes both group order and item order, since groupBy keeps keys
        // in order of first appearance.
        val comparator = CalendarProductConfigurationComparator()
        val productsByFinish =
            ProductProvider.getCalendarsByFinish(selectedFinish)
                .sortedWith(comparator)
                .groupBy { it.type.finish }

        // Cleared once for the whole run, while resetPrices inside the loop clears only per-group
        // data, so the stats read after the loop span all groups.
        mapper.resetAllStats()

        val productPricesList =
            productsByFinish.mapNotNull { (finish, products) ->
                mapper.resetPrices()
                val productIds = products.map { it.id }
                val productPrices = mapper.mapProductsToPrices(
                    currencyModel = currencyModel,
                    pricesByProductId = pricesByProductId,
                    productIds = productIds,
                    productTitleProvider = { id, _ ->
                        ProductProvider.getSizeAndFormat(context, id)
                    },
                    selectedFinish = selectedFinish,
                    applySorting = false
                )
                // Safe to call first() because groupBy never produces an empty group.
                val header =
                    mapper.toHeader(headerByFormatTitleProvider(productIds.first()))
                // A group survives only if every item in every inner list is visible; a null
                // result drops the group, and an empty result passes vacuously. For example, with
                // two inner lists where one item is hidden, the whole finish group is skipped.
                val isConvertedToAllVisible =
                    productPrices?.all { productPrices -> productPrices.all { it.isVisible } }
                        ?: false
                if (isConvertedToAllVisible) {
                    HeaderProductWithPrices(
                        header = header,
                        priceStats = mapper.toPriceStats(),
                        productPrices = productPrices
                    )
                } else {
                    null
                }
            }

        // A single surviving group loses its header and keeps its own stats; zero or several
        // groups fall to the grouped form. Both forms set singleProduct to true.
        return if (productPricesList.size == 1) {
            NoHeaderProductWithPrices(
                priceStats = productPricesList[0].priceStats.copy(singleProduct = true),
                productPrices = productPricesList[0].productPrices
            )
        } else {
            GroupedHeaderProductWithPrices(
                priceStats = mapper.toPriceStats().copy(singleProduct = true),
                groups = productPricesList
            )
        }
    }

    fun mapBookProductIdsToPrices(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>,
        selectedProductFamily: ProductFamily,
        selectedFinish: FinishOption?
    ): ProductWithPrices {
        // Builds one group per product configuration in the family, in comparator order.
        val productsByFormat =
            selectedProductFamily.products.sortedWith(ProductConfigurationComparator())

        mapper.resetAllStats()

        val productPricesList =
            productsByFormat.mapNotNull { productConfig ->
                mapper.resetPrices()
                val productId = productConfig.id
                // Expands one configuration into its book product ids, limited by the page-count
                // ceiling from dev preferences.
                val productIds =
                    ProductProvider.getBookProductsFilteredByPageCount(
                        productId,
                        booksMaxPageCount
                    )
                val productPrices = mapper.mapProductsToPrices(
                    currencyModel = currencyModel,
                    pricesByProductId = pricesByProductId,
                    applySorting = false,
                    productIds = productIds,
                    productTitleProvider = { productId, _ ->
                        ProductProvider.getBookPageCount(
                            context,
                            productId
                        )
                    },
                    selectedFinish = selectedFinish
                )
                val header = mapper.toHeader(headerByFormatTitleProvider(productId))
                val isConvertedToAllVisible =
                    productPrices?.all { productPrices -> productPrices.all { it.isVisible } }
                        ?: false
                if (isConvertedToAllVisible) {
                    HeaderProductWithPrices(
                        header = header,
                        priceStats = mapper.toPriceStats(),
                        productPrices = productPrices
                    )
                } else {
                    null
                }
            }
        // Branches on the number of formats in the family rather than on the groups kept after the
        // visibility filter. When no group is kept, the grouped form is returned.
        return if (productsByFormat.size == 1 && productPricesList.isNotEmpty()) {
            NoHeaderProductWithPrices(
                priceStats = productPricesList[0].priceStats,
                productPrices = productPricesList[0].productPrices
            )
        } else {
            GroupedHeaderProductWithPrices(
                priceStats = mapper.toPriceStats(),
                groups = productPricesList
            )
        }
    }

    fun mapBookletToPrices(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>
    ): NoHeaderProductWithPrices {
        // Keys are product ids as Int, and values are page counts; the title lambda converts the
        // id back to Int to find its count.
        val products = ObvibexProductProvider.getPhotoBooklet13x13AllProductIds()
        val productIds = products.keys.map { it.toLong() }

        mapper.resetAllStats()

        val productPrices = mapper.mapProductsToPrices(
            currencyModel = currencyModel,
            pricesByProductId = pricesByProductId,
            productIds = productIds,
            productTitleProvider = { productId, _ -> bookletTitleProvider(products[productId.toInt()]) }
        )

        return NoHeaderProductWithPrices(mapper.toPriceStats(), productPrices)
    }

    fun mapDigitalPrints(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>,
        printFormats: List<PrintFormat>
    ): NoHeaderProductWithPrices {
        // If two formats share a product id, the later one wins the title lookup, while productIds
        // still lists the id twice.
        val printFormatsByProductId = HashMap<ProductId, PrintFormat>(printFormats.size).apply {
            printFormats.forEach {
                this[it.ifoProductId.toLong()] = it
            }
        }
        // Keeps the input order of printFormats, so the rows follow the caller's ordering.
        val productIds = printFormats.map { it.ifoProductId.toLong() }

        mapper.resetAllStats()

        val productPrices = mapper.mapProductsToPrices(
            currencyModel = currencyModel,
            pricesByProductId = pricesByProductId,
            productIds = productIds,
            productTitleProvider = { productId: ProductId, _ ->
                digitalPrintTitleProvider(printFormatsByProductId[productId])
            }
        )

        // Stats cover all mapped ids because the calculator was reset only once before mapping.
        return NoHeaderProductWithPrices(mapper.toPriceStats(), productPrices)
    }

    fun mapOldProductsToPrices(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>,
        oldProductIds: List<ProductId>
    ): NoHeaderProductWithPrices {
        // The old ids are passed straight through, so their order and any duplicates reach the
        // calculator unchanged.
        mapper.resetAllStats()
        val productPrices = mapper.mapProductsToPrices(
            currencyModel = currencyModel,
            pricesByProductId = pricesByProductId,
            productIds = oldProductIds,
            productTitleProvider = oldAndRoomProductsTitleProvider
        )

        return NoHeaderProductWithPrices(mapper.toPriceStats(), productPrices)
    }

    fun mapRoomBasedProductsToPrices(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>,
        selectedProductFamily: ProductFamily,
        selectedFinish: FinishOption?
    ): ProductWithPrices {
        // A calendar finish ignores the selected family and groups calendars by finish. Any other
        // or null finish uses the family-only overload, which drops the finish.
        return if (selectedFinish is CalendarFinish) {
            mapRoomBasedProductsToPricesForMultipleFinishes(
                currencyModel = currencyModel,
                pricesByProductId = pricesByProductId,
                selectedFinish = selectedFinish
            )
        } else {
            mapRoomBasedProductsToPrices(
                currencyModel = currencyModel,
                pricesByProductId = pricesByProductId,
                selectedProductFamily = selectedProductFamily
            )
        }
    }

    /**
     * Produces one flat list without headers, titled by product id alone.
     */
    fun mapRoomBasedProductsToPrices(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>,
        selectedProductFamily: ProductFamily
    ): ProductWithPrices {
        mapper.resetAllStats()
        val productIds = selectedProductFamily.products.map { it.id }
        val productPrices =
            mapper.mapProductsToPrices(
                currencyModel,
                pricesByProductId,
                productIds = productIds,
                productTitleProvider = oldAndRoomProductsTitleProvider
            )
        // The stats cover every id in the family.
        return NoHeaderProductWithPrices(mapper.toPriceStats(), productPrices)
    }

    /**
     * Delegates to the calculator without resetting it, so calling it does not disturb the stats
     * of a mapping in progress.
     */
    fun needsFromLabel(
        productIds: List<ProductId>,
        pricesByProductId: Map<ProductId, List<PriceInfoModel>>
    ) = mapper.needsFromLabel(productIds, pricesByProductId)

}

/**
 * Both aliases are plain Long and Int, so the compiler will not stop a page count from being
 * passed where an id is expected.
 */
typealias ProductId = Long
typealias PageCount = Int
