/*
 * Turns nullable price data into display text. formatPrice returns null unless the price and all
 * three currency settings are present. When they are, it delegates to PriceFormatter and can wrap
 * the result in the general_from string resource. formatPrintCount fills that same resource with a
 * print count.
 */
package com.obvibex.photoservice.providers

import android.content.res.Resources

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.util.PriceFormatter

class ProductPriceFormatter(
    private val resources: Resources,
    private val priceFormatter: PriceFormatter,
) {

    private fun format(
        price: Float,
        currencySymbol: String,
        currencyDecimalSeparator: String,
        currencyGroupSeparator: String,
        useMultiplePricesFormat: Boolean = false,
    ): String {
        var formatted = priceFormatter.formatPrice(
            rawPrice = price,
            currencySymbol = currencySymbol,
            currencyDecimalSeparator = currencyDecimalSeparator,
            currencyGroupSeparator = currencyGroupSeparator,
        )

        // When set, the formatted price becomes the format argument of R.string.general_from.
        if (useMultiplePricesFormat) {
            formatted = resources.getString(R.string.general_from, formatted)
        }

        return formatted
    }

    fun formatPrice(
        price: Float?,
        currencySymbol: String?,
        currencyDecimalSeparator: String?,
        currencyGroupSeparator: String?,
        useMultiplePricesFormat: Boolean = false,
    ): String? {
        // A null price returns null before the currency settings are checked.
        price ?: return null

        return if (
            currencySymbol != null &&
            currencyDecimalSeparator != null &&
            currencyGroupSeparator != null
        ) {
            format(
                price = price,
                currencySymbol = currencySymbol,
                currencyDecimalSeparator = currencyDecimalSeparator,
                currencyGroupSeparator = currencyGroupSeparator,
                useMultiplePricesFormat = useMultiplePricesFormat,
            )
        } else null
    }

    fun formatPrintCount(printCount: Int?): String {
        // Unlike formatPrice, this always returns a string and needs no currency settings.
        return resources.getString(R.string.general_from, printCount.toString())
    }
}
