package com.obvibex.photoservice.data.products.catalog.configurations.books

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

/**
 * A Kotlin object, so the list is built once, on first access to SoftBookConfiguration.
 */
object SoftBookConfiguration {

    val products: List<ProductConfiguration> = listOf(
        ProductConfiguration(
            configurationTypeId = 13134929L,
            configurationTypeGroupId = 130,
            format = ProductFormat.PORTRAIT,
            description = "A4",
            shirtSize = ProductShirtSize.M,
            backgroundRes = R.drawable.product_configuration_books_soft_background,
            previewRes = R.drawable.product_configuration_books_soft_a4_portrait,
            familyConfiguration = FamilyConfiguration.BOOK_SOFT,
        ),
    )
}
