package com.obvibex.photoservice.data.products.catalog.configurations.books

import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

/**
 * A Kotlin object, so the list is built once, on first access. This is the only entry here built
 * without previewBackgroundResId or previewForegroundResId, so ProductConfiguration's default values for those apply.
 */
object BookletBookConfiguration {

    val products: List<ProductConfiguration> = listOf(
        ProductConfiguration(
            id = BookConfigurationType.BOOKLET_13X13_M.id,
            groupId = BookConfigurationType.BOOKLET_13X13_M.groupId,
            format = ProductFormat.SQUARE,
            sizeLabel = "13×13",
            shirtSize = ProductShirtSize.M,
            familyConfiguration = FamilyConfiguration.BOOK_BOOKLET,
        ),
    )
}
