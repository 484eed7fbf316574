/*
 * Declares a lookup contract over a provider's book version sets: implementers supply
 * bookVersions, bookConfigs and getVersions. Most default methods first find the version set
 * holding a product id through getVersions, then read a field from that set or query it. A null
 * from getVersions passes straight through as null. The contains operator and getAllIds skip
 * getVersions and read bookVersions directly.
 */
package com.obvibex.photoservice.providers.books.products

import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

interface BookVersionsProvider {
    val bookConfigs: List<BookConfiguration>

    val bookVersions: BookConfigurationVersions

    fun getVersions(productId: Long): BookConfigurationVersions?

    operator fun contains(productId: Long): Boolean {
        // Narrows the id to Int before asking bookVersions, unlike getVersions-based lookups,
        // which pass the Long on.
        return bookVersions.contains(productId.toInt())
    }

    fun findIdByPageCount(productId: Long, pageCount: Int): Long? {
        return getVersions(productId)?.findIdByPageCount(pageCount)
    }

    fun getAllIds(): List<Long> {
        return bookVersions.productIds
    }

    fun getBaseProductId(productId: Long): Long? {
        return getVersions(productId)?.baseProductId
    }

    fun getBookProducts(productId: Long): List<Long>? {
        return getVersions(productId)?.productIds
    }

    fun getFilteredProductIdsByPageCount(productId: Long, maxAllowedPageCount: Int): List<Long>? {
        return getVersions(productId)?.filterPagesBy(maxAllowedPageCount)
    }

    fun getIds(productId: Long): List<Long>? {
        return getVersions(productId)?.productIds
    }

    fun getPageCount(productId: Long): Int? {
        // The set is found by id, then asked again with the same id to pick that product's own
        // entry.
        return getVersions(productId)?.getPageCount(productId)
    }

    fun getPages(productId: Long): List<Int>? {
        return getVersions(productId)?.pages
    }

    fun getVersion(productId: Long): BookConfigurationVersion? {
        return getVersions(productId)?.getVersion(productId)
    }
}
