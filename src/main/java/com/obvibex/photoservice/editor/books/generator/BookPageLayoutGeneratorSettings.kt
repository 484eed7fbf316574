/*
 * Carries the three inputs the generators read: configuration type, page count and whether the
 * book has a cover.
 */
package com.obvibex.photoservice.editor.books.generator

import com.obvibex.photoservice.model.products.books.BookConfigurationType

data class BookPageLayoutGeneratorSettings(
        val bookConfigurationType: BookConfigurationType,
        val pageCount: Int,
        val hasCover: Boolean
)
