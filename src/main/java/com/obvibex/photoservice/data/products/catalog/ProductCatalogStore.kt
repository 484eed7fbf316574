/*
 * Wraps all categories in a catalog and a ProductStore, creating new instances on every read of
 * store.
 */
package com.obvibex.photoservice.data.products.catalog

import com.obvibex.photoservice.providers.ProductStore

class ProductCatalogStore(private val productCategories: ProductCategories) {
    val store: ProductStore
        get() = ProductStore(
            ProductCatalog(productCategories.allCategories),
        )
}
