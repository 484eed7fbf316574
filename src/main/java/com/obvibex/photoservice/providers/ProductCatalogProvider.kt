/*
 * Declares the catalog lookups that other code depends on. These cover product families,
 * categories, product groups to load, tracking ids and the price layout of a family.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.model.products.PriceLayout

interface ProductCatalogProvider {
    /**
     * Returns a non-null family, unlike the overload by product id below, so callers have no null
     * case to handle here.
     */
    fun findProductFamily(
        productCategoryId: String,
        productFamilyId: String
    ): ProductFamily

    fun findProductFamily(
        productId: Long
    ): ProductFamily?

    fun findCategory(
        productCategoryId: String
    ): ProductCategory

    fun findProductGroupsToLoad(
        productCategory: ProductCategory
    ): List<Int>

    fun getAllCategories(): List<ProductCategory>

    fun getFilteredCategories(): List<ProductCategory>

    /**
     * The nullable results let an implementation report that a product id has no tracking name or
     * editor id.
     */
    fun getTrackingName(
        productId: Long
    ): String?

    fun getGroupIdFromMetaProjectId(
        metaProjectProductId: Long
    ): Int

    fun getEditorTrackingId(
        productId: Long
    ): String?

    fun getUxEditorTrackingId(
        productId: Long
    ): String?

    fun getPriceLayout(
        productFamily: ProductFamily
    ): PriceLayout
}
