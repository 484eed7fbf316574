/*
 * Turns per-product price lists into display rows grouped by title, while collecting price
 * statistics in mutable fields that persist between calls. mapProductsToPrices resets the
 * group-level fields and removes duplicate ids, optionally sorting them. For each product,
 * checkPrices feeds the strategy's chosen price into checkPrice, and then one row is built per
 * distinct print count. At the end it computes needsFromLabel and formats the group's minimum
 * price text. toHeader and toPriceStats only read that state, so call them after
 * mapProductsToPrices. resetAllStats clears everything, while resetPrices clears only the
 * per-group minimum and discount flag.
 */
package com.obvibex.photoservice.providers.products

import android.graphics.Color
import androidx.annotation.ColorInt

import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.component1
import com.obvibex.photoservice.api.models.component2
import com.obvibex.photoservice.api.models.component3
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.models.products.prices.PriceHeader
import com.obvibex.photoservice.models.products.prices.ProductPriceModel
import com.obvibex.photoservice.models.products.prices.responses.PriceStats
import com.obvibex.photoservice.providers.PriceStrategyProvider
import com.obvibex.photoservice.providers.ProductPriceFormatter
import com.obvibex.photoservice.providers.books.BookConfigProvider

class ProductWithPricesCalculator(
    private val strategyProvider: PriceStrategyProvider,
    private val productPriceFormatter: ProductPriceFormatter,
    private val bookConfigProvider: BookConfigProvider,
    @ColorInt private val discountColor: Int
) {
    /**
     * Only ever holds Float.MAX_VALUE, so in updateMinPrice it acts as the "no price recorded"
     * threshold.
     */
    private var maxCount: Float = Float.MAX_VALUE
    // min price per (min count) product group
    private var minPricePerGroup: Float = Float.MAX_VALUE
    /**
     * Formatted minPricePerGroup for the header, or null when no price was recorded in the last
     * mapping.
     */
    private var minPricePerGroupText: String? = null

    /**
     * Offer end date taken from a discounted price; toPriceStats only exposes it while
     * hasGlobalSpecialPrice is true.
     */
    private var validActionDateTo: String? = null
    /**
     * Per-group flag, cleared by resetPrices at the start of every mapping.
     */
    private var hasSpecialPrice: Boolean = false
    /**
     * Survives resetPrices and is cleared only by resetAllStats, so it covers every mapping since
     * then.
     */
    private var hasGlobalSpecialPrice: Boolean = false

    /**
     * Sticky: once set true, it stays true until resetAllStats, even across mappings.
     */
    private var isLongFromLabel: Boolean = false
    /**
     * Lowest price model seen since resetAllStats; a later price with an equal minPrice replaces
     * it.
     */
    private var minGlobalPrice: PriceInfoModel? = null

    private var needsFromLabel = false

    fun mapProductsToPrices(
        currencyModel: CurrencyModel,
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
        withBoldTitle: Boolean = true,
        productIds: List<Long>,
        productTitleProvider: (Long, Index) -> String,
        selectedFinish: FinishOption? = null,
        applySorting: Boolean = true,
    ): List<List<ProductPriceModel>> {
        // Keeps the first occurrence of each id, so no product's rows are built twice.
        val unsortedProductIdsFiltered = productIds.distinct()

        // The returned previous minimum is ignored; only the reset matters here.
        resetPrices()
        // After flattening, every row is copied with the final isLongFromLabel, because the flag
        // can turn true after earlier rows were built. Rows are then grouped by title, with groups
        // ordered by each title's first appearance.
        return sortProductsIfNeeded(unsortedProductIdsFiltered, pricesByProductId, applySorting)
            .map { productId ->
                val (pricesWithoutBundle, showPrintCountLabel) = checkPrices(pricesByProductId, productId)

                val book = bookConfigProvider.getBookOrNull(productId)
                val finishType = book?.type?.bookFinish

                // Hidden only when a book's finish is known, a finish is selected, and the two
                // differ.
                val isFinishValid = finishType == null ||
                        null == selectedFinish ||
                        finishType == selectedFinish

                // Only the first price for each print count gets a row. For example, counts [10,
                // 10, 20] give rows for indexes 0 and 2, and the original index is still passed to
                // the title provider.
                val foundCounts = mutableListOf<Int>()

                pricesWithoutBundle
                    .mapIndexedNotNull { index, model ->
                        when {
                            foundCounts.contains(model.printCount) -> null
                            else -> {
                                foundCounts.add(model.printCount)
                                // A price without standardPrice yields no row, but its print count
                                // is still marked as seen.
                                model.standardPrice?.let {
                                    getProductPriceModel(
                                        priceTitleOf = productTitleProvider,
                                        productId = productId,
                                        index = index,
                                        standardPrice = it,
                                        currencyModel = currencyModel,
                                        price = model,
                                        showCountLabel = showPrintCountLabel,
                                        withBoldTitle = withBoldTitle,
                                        isValidFinish = isFinishValid,
                                    )
                                }
                            }
                        }
                    }
            }
            .flatten()
            .map { model -> model.copy(withLongFromLabel = isLongFromLabel) }
            .groupBy { model -> model.title }
            .values
            .toList()
            .also {
                // Uses the caller's productIds as given, not the filtered or sorted list.
                needsFromLabel = needsFromLabel(productIds, pricesByProductId)
                // Must run after all products are processed, so that minPricePerGroup covers every
                // one of them.
                updateMinPrice(currencyModel)
            }
    }

    /**
     * Counts distinct minPrice values across the listed products. For example, 5, 5, 7 gives two
     * distinct values, so the result is true; no prices gives false.
     */
    fun needsFromLabel(productIds: List<Long>, pricesByProductId: Map<Long, List<PriceInfoModel>>) =
        pricesByProductId
            .filterKeys { productIds.contains(it) }
            .values
            .flatten()
            .map { it.minPrice }
            .distinct()
            .count() > 1

    /**
     * The global minimum, offer date, long-label flag and global discount flag are reset only
     * here.
     */
    fun resetAllStats() {
        isLongFromLabel = false

        minGlobalPrice = null

        hasSpecialPrice = false
        hasGlobalSpecialPrice = false

        needsFromLabel = false

        maxCount = Float.MAX_VALUE
        minPricePerGroup = Float.MAX_VALUE
        minPricePerGroupText = null
        validActionDateTo = null
    }

    /**
     * Returns the previous group minimum, or Float.MAX_VALUE if none was recorded.
     */
    fun resetPrices(): Float {
        val oldMaxCount = minPricePerGroup
        minPricePerGroup = Float.MAX_VALUE
        hasSpecialPrice = false
        return oldMaxCount
    }

    fun toHeader(headerTitle: String): PriceHeader =
        PriceHeader(
            label = headerTitle,
            priceFrom = minPricePerGroupText,
            isDiscount = hasSpecialPrice,
            discountColor = discountColor,
            defaultColor = Color.BLACK,
            isLongFromLabel = isLongFromLabel,
        )

    fun toPriceStats(): PriceStats {
        // The date is dropped unless a discount was seen since resetAllStats. hasSpecialPrice then
        // follows the date, so a discount without actionPriceTo reports false.
        val validTo = if (hasGlobalSpecialPrice) validActionDateTo else null
        return PriceStats(
            needsFromLabel = needsFromLabel,
            offerValidToUnformatted = validTo,
            hasSpecialPrice = !validTo.isNullOrBlank(),
            specialOfferPrice = getSpecialOfferPrice(),
            price = getMinStandardPrice()
        )
    }

    /**
     * Float.MAX_VALUE stands for "no price recorded"; the same holds for getSpecialOfferPrice.
     */
    private fun getMinStandardPrice() = minGlobalPrice?.standardPrice ?: Float.MAX_VALUE

    private fun getSpecialOfferPrice() = minGlobalPrice?.discountPrice ?: Float.MAX_VALUE

    /**
     * True when the prices differ in print count or in minPrice; an empty or single-entry list
     * gives false.
     */
    private fun shouldShowFromPrintCountLabel(allPrices: List<PriceInfoModel>): Boolean {
        val shouldShowFromPrintCount = allPrices
            .map { it.printCount }
            .distinct().size > 1

        val shouldShowFromMinPriceLabel = allPrices
            .map { it.minPrice }
            .distinct().size > 1

        return shouldShowFromPrintCount || shouldShowFromMinPriceLabel
    }

    private fun checkPrices(
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
        productId: Long
    ): Pair<List<PriceInfoModel>, Boolean> {
        // A product with no entry in the map is treated as having no prices.
        val allPrices: List<PriceInfoModel> = pricesByProductId[productId]?.toList() ?: emptyList()

        val shouldShowFromPrintCountLabel = shouldShowFromPrintCountLabel(allPrices)

        // When count labels are shown, the lambda checks each formatted print count against the
        // 9-character threshold.
        val minPrice = strategyProvider.getPriceStrategy().calculatePrices(allPrices) { priceModel ->
            if (shouldShowFromPrintCountLabel) {
                val priceText = productPriceFormatter.formatPrintCount(priceModel.printCount)
                checkLongFromLabel(priceText, maxShortFromLabelTextCount)
            }
        }
        // The strategy's result updates both the per-group and the global minimum.
        checkPrice(minPrice)

        return allPrices to shouldShowFromPrintCountLabel
    }

    private fun checkPrice(price: PriceInfoModel) {
        val priceValue = price.minPrice
        val needsDiscount = price.hasDiscountPrice()

        minPricePerGroup = minOf(minPricePerGroup, priceValue)

        // With no global minimum yet, the price is compared with itself, so the first price always
        // becomes the minimum.
        val isLowest =
            priceValue <= (minGlobalPrice ?: price).minPrice

        if (isLowest) {
            minGlobalPrice = price
            // A lowest price without a discount keeps the previously stored date.
            if (needsDiscount) validActionDateTo = price.actionPriceTo
        }
    }

    private fun getProductPriceModel(
        priceTitleOf: (Long, Index) -> String,
        productId: Long,
        index: Int,
        standardPrice: Float,
        currencyModel: CurrencyModel,
        price: PriceInfoModel,
        showCountLabel: Boolean,
        withBoldTitle: Boolean,
        isValidFinish: Boolean,
    ): ProductPriceModel {
        // A blank title hides the title on the row.
        val range = priceTitleOf(productId, index)
        val formattedPrice = productPriceFormatter.formatPrice(
            standardPrice, currencyModel.symbol,
            currencyDecimalSeparator = currencyModel.decimalSeparator,
            currencyGroupSeparator = currencyModel.groupSeparator
        )
        // Formatted even without a discount; withSpecialPrice decides whether it is shown.
        val priceDiscount = productPriceFormatter.formatPrice(
            price.actionPrice, currencyModel.symbol,
            currencyDecimalSeparator = currencyModel.decimalSeparator,
            currencyGroupSeparator = currencyModel.groupSeparator
        )
        val formattedCountText = productPriceFormatter.formatPrintCount(price.printCount)
        if (showCountLabel) {
            checkLongFromLabel(formattedCountText, maxShortFromLabelTextCount)
        }

        val needsDiscount = price.hasDiscountPrice()

        // hasGlobalSpecialPrice follows hasSpecialPrice, so one discounted row keeps it true until
        // resetAllStats.
        hasSpecialPrice = hasSpecialPrice || needsDiscount
        hasGlobalSpecialPrice = hasGlobalSpecialPrice || hasSpecialPrice

        if (needsDiscount) {
            // Exact float comparison with the group minimum so far, which already includes this
            // product's strategy price from checkPrices.
            if (minPricePerGroup == price.minPrice) {
                validActionDateTo = price.actionPriceTo
            }
        }
        return ProductPriceModel(
            countLabel = formattedCountText,
            printCount = price.printCount,
            showLabel = showCountLabel,
            showTitle = range.isNotBlank(),
            specialPrice = priceDiscount,
            standardPrice = formattedPrice,
            title = range,
            withBoldTitle = withBoldTitle,
            withSpecialPrice = price.hasDiscountPrice(),
            withLongFromLabel = isLongFromLabel,
            isVisible = isValidFinish,
        )
    }

    private fun sortProductIdsByPrice(
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
        unsortedProductIdsFiltered: List<Long>,
    ) = unsortedProductIdsFiltered.sortedWith(Comparator { productIdLeft, productIdRight ->
        val priceLeft = pricesByProductId[productIdLeft]
        // Products with no price list, or with a null standardPrice on their first entry, sort
        // first. The others compare by their first entry's own comparison, and sortedWith keeps
        // equal items in input order.
        val priceRight = pricesByProductId[productIdRight]

        when {
            //check null or missing standard price
            (priceLeft == null || priceLeft[0].standardPrice == null) &&
                    (priceRight == null || priceRight[0].standardPrice == null) -> {
                // Both sides unpriced count as equal, so their relative order is preserved.
                0
            }
            priceLeft == null || priceLeft[0].standardPrice == null -> {
                -1
            }
            priceRight == null || priceRight[0].standardPrice == null -> {
                1
            }
            else -> priceLeft[0].compareTo(priceRight[0])
        }
    })

    private fun sortProductsIfNeeded(
        productIds: List<Long>,
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
        applySorting: Boolean,
    ): List<Long> = if (applySorting) sortProductIdsByPrice(pricesByProductId, productIds) else productIds

    private fun updateMinPrice(currencyModel: CurrencyModel) {
        val (symbol, decimalSep, groupSep) = currencyModel

        // If no price was recorded, the minimum stays Float.MAX_VALUE, which is not below
        // maxCount, so the text becomes null.
        minPricePerGroupText = with(minPricePerGroup) {
            return@with if (this < maxCount) {
                productPriceFormatter.formatPrice(this, symbol, decimalSep, groupSep, true)
            } else {
                null
            }
        }
        // Header text uses the longer 20-character threshold.
        checkLongFromLabel(minPricePerGroupText, maxShortFromHeaderLabelTextCount)
    }

    private fun checkLongFromLabel(text: String?, maxTextLength: Int) {
        // Null counts as length 0. For example, an 11-character count label meets the threshold of
        // 9 and is treated as long.
        val isFromLabelLong = (text?.length ?: 0) >= maxTextLength
        if (isFromLabelLong && !isLongFromLabel) {
            isLongFromLabel = true
        }
    }

    /**
     * Row count labels of at least 9 characters, or header texts of at least 20, mark the
     * from-label as long.
     */
    private val maxShortFromLabelTextCount = 9
    private val maxShortFromHeaderLabelTextCount = 20
}

typealias Index = Int
