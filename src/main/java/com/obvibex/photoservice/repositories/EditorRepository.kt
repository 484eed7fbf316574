/*
 * Answers editor questions about a product id mostly by passing it to finish, book configuration
 * or catalog providers. Its own logic decides upgradability. A book qualifies when its type has
 * several finishes and its book finish is marked upgradable. A calendar qualifies when its finish
 * is marked upgradable, and no other id does. Family lookups use the base product id, while
 * tracking lookups use the id as given.
 */
package com.obvibex.photoservice.repositories

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.data.products.ProductFinishes
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.FinishProvider
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.util.ProductProvider

class EditorRepository(
    val businessUnit: BusinessUnitType,
    private val finishProvider: FinishProvider,
    private val bookConfigProvider: BookConfigProvider,
    private val productCatalogProvider: ProductCatalogProvider,
    private val devPreferences: DevPreferences
) {

    /**
     * Non-book ids return false before the book configuration is consulted, so getBookInfo is only
     * reached for ids the product provider classes as books.
     */
    private fun isBookProductUpgradable(productId: Long): Boolean {
        if (!ProductProvider.isBook(productId)) {
            return false
        }
        return getBookInfo(productId).type.let { type ->
            if (!type.hasMultipleFinishes()) {
                // This is a non-local return out of the let lambda: a type with a single finish is
                // reported as not upgradable whatever its finish flag says.
                return false
            }
            type.bookFinish.isUpgradable
        }
    }

    private fun isCalendarProductUpgradable(productId: Long): Boolean {
        if (!ProductProvider.isCalendar(productId)) {
            return false
        }
        return getFinish(productId).isUpgradable
    }

    private fun getFinish(productId: Long): FinishOption {
        return finishProvider.getFinish(productId)
    }

    fun getFinish(metaProject: MetaProject): FinishOption {
        return getFinish(metaProject.productId)
    }

    fun getAvailableFinishes(productId: Long): ProductFinishes {
        return finishProvider.getAvailableFinishes(productId)
    }

    fun getProductIdForFinish(productId: Long, finish: FinishOption): Long {
        return finishProvider.getProductIdForFinish(productId, finish)
    }

    fun getFamily(productId: Long): ProductFamily? {
        // Variant ids are reduced to their base id first, so every variant of one base resolves to
        // the same family. Null means the catalog has no family for that base.
        val baseProductId = ProductProvider.getBaseProductId(productId)
        return productCatalogProvider.findProductFamily(baseProductId)
    }

    fun getBookInfo(productId: Long): BookInfo {
        return bookConfigProvider.getBook(productId)
    }

    fun getEditorTrackingIdOrProductId(productId: Long): String {
        // Falls back to the id's decimal text, so product 1234 with no catalog tracking id is
        // tracked as "1234".
        return productCatalogProvider.getEditorTrackingId(productId) ?: productId.toString()
    }

    fun getEditorTrackingName(productId: Long): String? {
        return productCatalogProvider.getTrackingName(productId)
    }

    fun getUxEditorTrackingId(productId: Long): String? {
        return productCatalogProvider.getUxEditorTrackingId(productId)
    }

    fun getFinishNameResId(productFinish: ProductFinish, productId: Long): Int {
        return finishProvider.getFinishNameResId(productFinish, productId)
    }

    /**
     * Read from the dev preferences on each access, so a changed feature flag applies without
     * creating a new repository.
     */
    val shouldTrackBooks: Boolean
        get() = devPreferences.features.trackingBooks

    fun isProductUpgradable(productId: Long): Boolean {
        return isBookProductUpgradable(productId) ||
            isCalendarProductUpgradable(productId)
    }

}
