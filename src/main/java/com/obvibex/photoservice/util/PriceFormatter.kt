/*
 * Turns integer cent amounts, or float amounts converted to cents, into display strings. The value
 * is formatted with two decimals and the currency's own separators, then labelled with either a
 * symbol or the currency code. Only EUR and GBP map to symbols, and every other code is printed as
 * a prefix. Symbols go after the number only for French or German display languages.
 */
package com.obvibex.photoservice.util

import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.providers.locale.LegacyLocaleProvider

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class PriceFormatter {

    companion object {
        const val PRICE_MULTIPLIER = 100f
    }

    private fun formatPriceValue(centsValue: Int, currencyDecimalSeparator: String,
                                 currencyGroupSeparator: String): String {

        // Only the first character of each separator is used, and an empty separator keeps the
        // default locale's symbol. For example, 123456 cents with decimal "," and group "."
        // becomes 1234.56 and then "1.234,56".
        val decimalFormatSymbols = DecimalFormatSymbols()

        if (currencyDecimalSeparator.isNotEmpty()) {
            decimalFormatSymbols.decimalSeparator = currencyDecimalSeparator[0]
        }

        if (currencyGroupSeparator.isNotEmpty()) {
            decimalFormatSymbols.groupingSeparator = currencyGroupSeparator[0]
        }

        val priceFormatString = "#,##0.00"
        val decimalFormat = DecimalFormat(priceFormatString, decimalFormatSymbols)

        return decimalFormat.format(centsValue / PRICE_MULTIPLIER)
    }

    private fun formatPriceWithSymbol(priceFormatted: String,
                                      currencySymbol: String?): String {

        // Only the language is checked, so any French or German locale puts the symbol after the
        // number, whatever its country.
        val language = LegacyLocaleProvider.getDisplayLocale().language

        return when(language) {
            "fr", "de" -> "$priceFormatted $currencySymbol"
            else -> "$currencySymbol $priceFormatted"
        }
    }

    private fun formatPriceWithCode(priceFormatted: String,
                                    currencyCode: String): String {

        return "$currencyCode $priceFormatted"
    }

    private fun getCurrencySymbol(currencyCode: String?): String? =
            when (currencyCode) {
                "EUR" -> "€"
                "GBP" -> "£"
                else  -> null
            }

    /**
     * This method formats a price and decides whether to use the currency symbol or the code,
     * depending of availability of the currency symbol
     */
    @JvmOverloads
    fun formatPrice(rawPrice: Int, currencySymbol: String,
                    currencyDecimalSeparator: String,
                    currencyGroupSeparator: String,
                    useSymbol: Boolean = true): String {

        // The currencySymbol argument is treated as a currency code here. With "GBP" and useSymbol
        // true, 1999 becomes "£ 19.99" in an English locale, while "USD" falls through to "USD
        // 19.99".
        return if (useSymbol && getCurrencySymbol(currencySymbol) != null) {
            val priceValueFormatted = formatPriceValue(rawPrice, currencyDecimalSeparator, currencyGroupSeparator)
            formatPriceWithSymbol(priceValueFormatted, getCurrencySymbol(currencySymbol))
        } else {
            val priceValueFormatted = formatPriceValue(rawPrice, currencyDecimalSeparator, currencyGroupSeparator)
            formatPriceWithCode(priceValueFormatted, currencySymbol)
        }
    }

    fun formatPrice(rawPrice: Int, currencyModel: CurrencyModel,
                    useSymbol: Boolean): String {

        return formatPrice(rawPrice, currencyModel.symbol, currencyModel.decimalSeparator,
                currencyModel.groupSeparator, useSymbol)
    }

    fun formatPrice(rawPrice: Int, currencyModel: CurrencyModel): String {

        return formatPrice(rawPrice, currencyModel.symbol, currencyModel.decimalSeparator,
                currencyModel.groupSeparator)
    }

    fun formatPrice(rawPrice: Float, currencyModel: CurrencyModel): String {

        return formatPrice(rawPrice, currencyModel.symbol, currencyModel.decimalSeparator,
                currencyModel.groupSeparator)
    }

    fun formatPrice(rawPrice: Float, currencySymbol: String,
                    currencyDecimalSeparator: String,
                    currencyGroupSeparator: String): String {

        // Rounding instead of truncating keeps float error from dropping a cent, because 19.99f
        // times 100 is not exactly 1999. These float overloads always use the default useSymbol of
        // true.
        val convertedRawPrice = (rawPrice * PRICE_MULTIPLIER).roundToInt()

        return formatPrice(convertedRawPrice, currencySymbol, currencyDecimalSeparator, currencyGroupSeparator)
    }
}
