/*
 * Answers product-catalog questions from the local database through the DaoSession it is given.
 * queryForProducts turns a product family's ids into stored Product rows, and getOldProductIds
 * reduces those rows to their ifo ids. getLayoutInfo builds a price layout from an old product id
 * by checking it against two fixed id sets.
 */
package com.obvibex.photoservice.database

import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.Product
import com.obvibex.libs.core.util.DBHelper
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.model.products.PriceLayoutType

class AppProductCatalogDao(
    private val daoSession: DaoSession
) {

    /**
     * Only the booklet and digital-prints flags vary here; book, calendar and room-based are
     * always false. For example, an id found in the DigitalPrints set gives isDigitalPrints true
     * and isPhotoBooklet13x13 false unless it is in both sets.
     */
    fun getLayoutInfo(oldProductId: Int): PriceLayoutType {
        return PriceLayoutType.create(
            isBook = false,
            isCalendar = false,
            isPhotoBooklet13x13 = isPhotoBooklet13x13(oldProductId),
            isDigitalPrints = isDigitalPrints(oldProductId),
            isRoomBasedProduct = false
        )
    }

    /**
     * Returns each matched row's ifoProductId widened to Long.
     */
    fun getOldProductIds(productFamily: ProductFamily): List<Long> {
        return queryForProducts(productFamily).map {
            it.ifoProductId.toLong()
        }.toList()
    }

    fun queryForProducts(productFamily: ProductFamily): List<Product> {
        return DBHelper.queryIfoStoreProductsFromIds(
            daoSession,
            productFamily.products.map { it.id }
        )
    }

    /**
     * Both checks return false for null, although getLayoutInfo always passes a non-null Int.
     */
    private fun isPhotoBooklet13x13(oldProductId: Int?): Boolean {
        return oldProductId != null && ProductIds.Books.Booklet.allIds.contains(oldProductId.toLong())
    }

    private fun isDigitalPrints(oldProductId: Int?): Boolean {
        return oldProductId != null && ProductIds.Photos.DigitalPrints.allIds.contains(oldProductId.toLong())
    }
}
