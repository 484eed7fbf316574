/*
 * Shows a product's price in one of two layouts. When the discounted price is lower than the
 * standard price, it shows the discounted price next to the struck-through standard price.
 * Otherwise it shows the standard price alone. Both prices are formatted by the injected formatter
 * with the same currency settings.
 */
package com.obvibex.photoservice.configurator

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.component1
import com.obvibex.photoservice.api.models.component2
import com.obvibex.photoservice.api.models.component3
import com.obvibex.photoservice.providers.ProductPriceFormatter

class ProductInfoPriceViewHelper(private val productPriceFormatter: ProductPriceFormatter) {

    fun applyPrice(standardPriceTextView: TextView, discountedPriceTextView: TextView, previousPriceTextView: TextView,
                   standardPrice: Float, discountedPrice: Float, currencyModel: CurrencyModel,
                   useMultiplePricesFormat: Boolean) {
        // The components are taken by position through the imported component1..component3
        // extensions, so the order value, country, language must match theirs.
        val (value, country, language) = currencyModel
        val standardPriceText = productPriceFormatter.formatPrice(standardPrice, value, country, language, useMultiplePricesFormat)
        standardPriceTextView.text = standardPriceText
        // Prices that are equal or higher count as no discount; for example standard 10.0 and
        // discounted 10.0 go to the else branch.
        if (discountedPrice < standardPrice) { // discount applies: show new price and struck-through old price
            val discountedPriceText = productPriceFormatter.formatPrice(discountedPrice, value, country, language, useMultiplePricesFormat)
            discountedPriceTextView.text = discountedPriceText
            // The old price reuses the already formatted standard text, so both show the same
            // string.
            previousPriceTextView.text = standardPriceText
            // OR-ing the flag keeps any paint flags already set on the view.
            previousPriceTextView.paintFlags = previousPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            standardPriceTextView.visibility = View.GONE
            discountedPriceTextView.visibility = View.VISIBLE
            previousPriceTextView.visibility = View.VISIBLE
        } else { // no discount: show only the standard price
            standardPriceTextView.visibility = View.VISIBLE
            discountedPriceTextView.visibility = View.GONE
            previousPriceTextView.visibility = View.GONE
        }
    }

}
