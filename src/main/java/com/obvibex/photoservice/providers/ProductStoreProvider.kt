/*
 * Serves the store's categories either as stored or with each category's families filtered by
 * developer preferences and the dev-mode build flag.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.preferences.DevPreferences

class ProductStoreProvider(
    private val productStore: ProductStore,
    private val buildFlags: BuildFlags,
    private val devPreferences: DevPreferences.Products,
) {

    private fun availableFamilies(category: ProductCategory): List<ProductFamily> {
        return category.productFamilies.filter { family ->
            val isAvailable =
                devPreferences.isFamilyAvailable(devPreferences.toFamilyKey(category, family), true) ?: true
            // Dev-only families pass only when dev mode is enabled, and other families always pass
            // this check.
            val targetDevModeAllows = !family.showOnlyInDevMode || buildFlags.isDevModeEnabled
            isAvailable && targetDevModeAllows
        }
    }

    fun getFilteredCategories(): List<ProductCategory> {
        val categories = productStore.categories
        // copy keeps every category, even one left with no families, so the filtered list has the
        // same length as the stored one.
        return categories.map { category ->
            category.copy(productFamilies = availableFamilies(category))
        }
    }

    fun getAllCategories(): List<ProductCategory> {
        val categories = productStore.categories
        return categories
    }
}
