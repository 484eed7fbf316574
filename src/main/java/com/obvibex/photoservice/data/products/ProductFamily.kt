/*
 * Describes one product family for display, with resource ids for its text and images and the
 * product configurations it offers. Lazy properties derive distinct families, collection types,
 * finishes and a default finish from those products, each computed once on first access and then
 * cached.
 */
package com.obvibex.photoservice.data.products

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obvibex.photoservice.data.products.tracking.TrackingInfo
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

data class ProductFamily(
    val id: String,
    val tracking: TrackingInfo,
    @StringRes val titleResId: Int,
    @StringRes val descriptionShortResId: Int,
    @DrawableRes val imageResId: Int?,
    @DrawableRes val previewImagesResIds: List<Int>,
    val isRoomBasedProduct: Boolean,
    val bulletPointsResIds: List<Int>,
    @StringRes val customShippingInfoResId: Int? = null,
    val products: List<ProductConfiguration>,
    val showOnlyInDevMode: Boolean = false
) : ProductFamilyItem {

    /**
     * Products without a family configuration are dropped, and duplicates collapse through equals
     * while first-seen order is kept.
     */
    val families: List<FamilyConfiguration> by lazy {
        products.mapNotNull { it.familyConfiguration }.distinct().toList()
    }

    val collectionTypes: List<CollectionType> by lazy {
        products.mapNotNull { it.familyConfiguration?.collectionType }.distinct().toList()
    }

    fun hasMultipleProducts() = products.size > 1

    // Distinct "(format, size)" pairs of all products that have a format
    private val formatsAndSizes: List<String> by lazy {
        // A missing size becomes the text "null", so a format without a size still yields one
        // entry such as "(A4, null)".
        products.mapNotNull { product ->
            product.format?.let { it.name to product.productSize?.name.toString() }?.toString()
        }.distinct().toList()
    }

    val finishes: List<FinishOption> by lazy {
        families
            .map { it.finishes.distinct() }
            .flatten()
            .distinct()
            .toList()
    }

    /**
     * Takes the first family's default, or null when no product has a family configuration.
     */
    val defaultFinish: FinishOption? by lazy { families.map { it.defaultFinish }.firstOrNull() }

    val editorTrackingId: String?
        get() = tracking.editorTrackingId

    val uxEditorTrackingId: String?
        get() = tracking.uxEditorTrackingId

    /**
     * Products without a format are left out, so two sized variants of one format already count as
     * multiple.
     */
    fun hasMultipleFormatsAndSizes() = formatsAndSizes.size > 1
}
