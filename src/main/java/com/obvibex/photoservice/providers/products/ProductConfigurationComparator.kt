/*
 * Orders product configurations by one integer key from family, size and format sortIds, with
 * nulls last.
 */
package com.obvibex.photoservice.providers.products

import com.obvibex.photoservice.data.products.ProductConfiguration
import java.util.Comparator

class ProductConfigurationComparator : Comparator<ProductConfiguration?> {
    override fun compare(configuration: ProductConfiguration?, otherConfiguration: ProductConfiguration?): Int {
        return when {
            configuration == null && otherConfiguration == null -> 0
            configuration == null -> 1
            otherConfiguration == null -> -1
            else -> getSortId(configuration).compareTo(getSortId(otherConfiguration))
        }
    }

    companion object {
        /**
         * Family weighs most; size outranks format only while format sortId stays under 1000.
         */
        private const val FAMILY_OFFSET: Int = 100000000
        private const val SIZE_OFFSET: Int = 1000000
        private const val FORMAT_OFFSET: Int = 1000

        private fun getSortId(configuration: ProductConfiguration): Int {
            // A missing family, size or format counts as sortId 1; e.g. no family, size 2, format
            // 5 gives 100000000 + 2000000 + 5000 = 102005000.
            return (configuration.familyConfiguration?.sortId ?: 1) * FAMILY_OFFSET +
                    (configuration.productSize?.sortId ?: 1) * SIZE_OFFSET +
                    (configuration.format?.sortId ?: 1) * FORMAT_OFFSET
        }
    }
}
