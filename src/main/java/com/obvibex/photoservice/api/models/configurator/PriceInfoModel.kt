/*
 * Holds the prices for one product and print count. It derives the discount state from the
 * standard and action prices and orders instances by standard price.
 */
package com.obvibex.photoservice.api.models.configurator

import com.obvibex.photoservice.model.products.books.BookFinish

data class PriceInfoModel(
    val productId: Long,
    val printCount: Int,
    val standardPrice: Float?,
    val actionPrice: Float?,
    val actionPriceFrom: String?,
    val actionPriceTo: String?,
    val bookFinish: BookFinish? = null
) : Comparable<PriceInfoModel> {
    fun hasDiscountPrice() =
        standardPrice != null
            && actionPrice != null
            && actionPriceFrom != null
            && actionPriceTo != null
            && actionPrice != standardPrice

    fun hasValidDiscountPrice() = standardPrice != null && actionPrice != null && actionPrice < standardPrice

    val discountPrice get() = if (hasDiscountPrice()) actionPrice else null

    /**
     * Throws when standardPrice is null. With standard 10, action 8 and both dates set, it yields
     * 8; otherwise it yields the standard price.
     */
    val minPrice: Float get() = if (hasDiscountPrice()) {
        minOf(standardPrice!!, actionPrice!!)
    } else standardPrice!!

    /**
     * Entries with a null standard price sort before all priced ones and compare equal to each
     * other.
     */
    override fun compareTo(other: PriceInfoModel): Int =
        when {
            standardPrice == null && other.standardPrice == null -> 0
            standardPrice == null -> -1
            other.standardPrice == null -> 1
            else -> standardPrice.compareTo(other.standardPrice)
        }
}
