package com.obvibex.photoservice.data.products

/**
 * Sizes below startFrom wrap to the end by adding maxSortId. With xs..xl as sortIds 1..5 and start
 * m, xs becomes 6 and s becomes 7, giving m,l,xl,xs,s.
 */
private fun getSizeCategory(shirtSize: ProductShirtSize, startFrom: ProductShirtSize, maxSortId: Int) =
    if (shirtSize.sortId - startFrom.sortId < 0) maxSortId + shirtSize.sortId else shirtSize.sortId

private fun List<ProductConfiguration>.sortProducts(startFrom: ProductShirtSize, maxSortId: Int) =
    this.map { it.copy(sizeCategory = getSizeCategory(it.shirtSize, startFrom, maxSortId)) }
        .sortedBy { it.sizeCategory }

/**
 * Sorts products by size categories depending on given beginning size and max size
 * For example sizes xs,s,m,l,xl:
 * prio in sizes -> s,m,l,xl,xs
 * prio in sizes -> m,l,xl,xs,s
 * etc
 */
fun List<ProductConfiguration>.sortedBy(start: ProductShirtSize) =
    this.groupBy { it.format }
        .values
        .map { products ->
            val maxSizeInGroup = products.maxOf { it.shirtSize.sortId }
            // The wrap offset is the largest sortId within each format group, not across all
            // products.
            products.sortProducts(start, maxSizeInGroup)
        }
        .flatten()
