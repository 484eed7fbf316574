/*
 * Supplies one version set of ten entries, exposed as bookVersions, as the only group in
 * groupedVersions and through the single entry in bookConfigs. getVersions checks membership with
 * the interface's contains, then scans the groups and throws IllegalStateException on any miss. As
 * a result, lookups through the interface's defaults throw rather than return null for ids outside
 * this set.
 */
package com.obvibex.photoservice.providers.books.products

import androidx.annotation.VisibleForTesting
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

class SoftBookConfigProvider : BookVersionsProvider {
    private val type = BookConfigurationType.SOFT_A4_PORTRAIT

    /**
     * Rows are not in id order: 13134929 comes first, then 13134920 to 13134928. In every row the
     * last number equals the one before it minus 5032, the first value given to BookConfiguration
     * below; for example, 5052 pairs with 20. Only ids 13134920 to 13134925 have their second and
     * third values set.
     */
    val softA4Portrait = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13134929, null, null, 26, 5052, 20, type),
            BookConfigurationVersion(13134920, 4920, 751, 36, 5061, 29, type),
            BookConfigurationVersion(13134921, 4921, 752, 48, 5071, 39, type),
            BookConfigurationVersion(13134922, 4922, 753, 60, 5081, 49, type),
            BookConfigurationVersion(13134923, 4923, 775, 72, 5090, 58, type),
            BookConfigurationVersion(13134924, 4924, 776, 84, 5100, 68, type),
            BookConfigurationVersion(13134925, 4925, 777, 96, 5110, 78, type),
            BookConfigurationVersion(13134926, null, null, 108, 5120, 88, type),
            BookConfigurationVersion(13134927, null, null, 120, 5130, 98, type),
            BookConfigurationVersion(13134928, null, null, 132, 5142, 110, type)
        )
    )

    override val bookVersions = softA4Portrait

    override val bookConfigs = listOf(
        BookConfiguration(
            5032, 3579,
            CutInsets(36, 36, 36, 36),
            3580,
            Rectangle(1816, 3263, 663, 195),
            CutInsets(36, 36, 36, 36),
            softA4Portrait
        )
    )

    /**
     * Public only for tests; since it holds one group, getVersions returns softA4Portrait or
     * throws.
     */
    @VisibleForTesting
    val groupedVersions = listOf(softA4Portrait)

    override fun getVersions(productId: Long): BookConfigurationVersions {
        if (isSoftBook(productId)) {
            for (group in groupedVersions) {
                if (group.contains(productId)) {
                    return group
                }
            }
            // Reached only when the Int check in contains accepts an id that the Long lookup on
            // the group misses.
            throw IllegalStateException("ProductId $productId not found in group of versions")
        } else {
            throw IllegalStateException("ProductId $productId not part of the group of versions")
        }
    }

    fun isSoftBook(productId: Long): Boolean {
        return contains(productId)
    }
}
