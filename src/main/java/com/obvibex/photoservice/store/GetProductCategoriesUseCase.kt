/*
 * Orders the provider's filtered categories by one of two fixed id lists, chosen by the date in
 * the injected Calendar. invoke gets the list from getSortOrder, which asks isHighSeason. It then
 * sorts the categories by each id's position in that list.
 */
package com.obvibex.photoservice.store

import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.providers.ProductCatalogProvider
import java.util.Calendar
import javax.inject.Inject

class GetProductCategoriesUseCase @Inject internal constructor(
    private val productCatalogProvider: ProductCatalogProvider,
    private val now: Calendar,
) {

    private val normalSeasonOrder: List<String> = listOf(
        "books",
        "photos",
        "walldecorations",
        "cards",
        "gifts",
        "calendars",
    )

    private val highSeasonOrder: List<String> = listOf(
        "books",
        "calendars",
        "photos",
        "walldecorations",
        "cards",
        "gifts",
    )

    // High season: before February 1st or after September 30th of the current year
    private fun isHighSeason(): Boolean {
        // Clones leave now unchanged, and only the month and day are set, so the year and time of
        // day match now. For example, 15 January at 10:00 is before 1 February at 10:00, so it
        // counts as high season.
        val startOfHighSeason = now.clone() as Calendar
        startOfHighSeason.apply {
            set(Calendar.MONTH, Calendar.FEBRUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val endOfHighSeason = now.clone() as Calendar
        endOfHighSeason.apply {
            set(Calendar.MONTH, Calendar.SEPTEMBER)
            set(Calendar.DAY_OF_MONTH, 30)
        }

        return now.before(startOfHighSeason) || now.after(endOfHighSeason)
    }

    operator fun invoke(): List<ProductCategory> {
        val order: List<String> = getSortOrder()
        return productCatalogProvider.getFilteredCategories().sortedBy {
            // An id missing from the order list gets index -1 and sorts first. sortedBy is stable,
            // so ties keep the provider's order.
            order.indexOf(it.id)
        }
    }

    private fun getSortOrder(): List<String> {
        return if (isHighSeason()) {
            highSeasonOrder
        } else {
            normalSeasonOrder
        }
    }
}
