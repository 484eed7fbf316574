/*
 * Declares the soft book catalog, a single A4 portrait entry in the BOOK_SOFT family. Because this
 * is a Kotlin object, the list is built once, on first access.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.books

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

object SoftBookConfiguration {

    val products: List<ProductConfiguration> = listOf(
        ProductConfiguration(
            id = 13134929L,
            groupId = 130,
            format = ProductFormat.PORTRAIT,
            sizeLabel = "A4",
            shirtSize = ProductShirtSize.M,
            previewBackgroundResId = R.drawable.product_configuration_books_soft_background,
            previewForegroundResId = R.drawable.product_configuration_books_soft_a4_portrait,
            familyConfiguration = FamilyConfiguration.BOOK_SOFT,
        ),
    )
}
