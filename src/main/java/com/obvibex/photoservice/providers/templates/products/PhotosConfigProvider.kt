/*
 * Tells which photo-print family a product id belongs to, and whether an id is a photo-print
 * product or group.
 */
package com.obvibex.photoservice.providers.templates.products

import com.obvibex.photoservice.data.products.catalog.ProductIds

class PhotosConfigProvider {
    companion object {
        private val GROUP_IDS = listOf(
            581L,
            582L,
            1L
        )
    }

    private val digitalPrintIds = ProductIds.Photos.DigitalPrints.allIds
    private val squarePrintIds = ProductIds.Photos.SquarePrints.allIds
    private val retroPrintIds = ProductIds.Photos.RetroPrints.allIds
    /**
     * Square, retro and digital ids are merged into one list so isPhotoPrint needs a single
     * membership test.
     */
    private val photos = listOf(
        squarePrintIds,
        retroPrintIds,
        digitalPrintIds,
    ).flatten()

    fun isDigitalPrint(productId: Long): Boolean =
        productId in digitalPrintIds

    /**
     * Group ids are tested first; an id in GROUP_IDS or in any print family counts.
     */
    fun isPhotoPrint(productIdOrGroupId: Long): Boolean =
        isPhotoPrintGroupId(productIdOrGroupId) || productIdOrGroupId in photos

    fun isPhotoPrintGroupId(groupId: Long): Boolean =
        groupId in GROUP_IDS

    fun isRetroPrint(productId: Long): Boolean =
        productId in retroPrintIds

    fun isSquarePrint(productId: Long): Boolean =
        productId in squarePrintIds
}
