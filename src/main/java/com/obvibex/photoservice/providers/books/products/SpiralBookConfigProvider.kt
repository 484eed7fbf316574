package com.obvibex.photoservice.providers.books.products

import androidx.annotation.VisibleForTesting
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

/**
 * Spiral book products: one version group per format, one BookConfiguration per group, and a flat
 * list of all versions used for product-id lookup.
 */
class SpiralBookConfigProvider : BookVersionsProvider {

    /**
     * Each group has six versions with page counts 24 to 84 in steps of 12. Only the 24, 36 and 48
     * page versions carry productId2 and productId3; the rest leave them null.
     */
    val spiralA4Portrait = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(
                productId = 13135220,
                productId2 = 520,
                productId3 = 781,
                pageCount = 24,
                pageWidth = 5032,
                pageHeight = 0,
                type = BookConfigurationType.SPIRAL_A4_PORTRAIT
            ),
            BookConfigurationVersion(
                productId = 13135221,
                productId2 = 521,
                productId3 = 782,
                pageCount = 36,
                pageWidth = 5032,
                pageHeight = 0,
                type = BookConfigurationType.SPIRAL_A4_PORTRAIT
            ),
            BookConfigurationVersion(
                productId = 13135222,
                productId2 = 522,
                productId3 = 783,
                pageCount = 48,
                pageWidth = 5032,
                pageHeight = 0,
                type = BookConfigurationType.SPIRAL_A4_PORTRAIT
            ),
            BookConfigurationVersion(productId = 13135223, productId2 = null, productId3 = null, pageCount = 60, pageWidth = 5032, pageHeight = 0, type = BookConfigurationType.SPIRAL_A4_PORTRAIT),
            BookConfigurationVersion(productId = 13135224, productId2 = null, productId3 = null, pageCount = 72, pageWidth = 5032, pageHeight = 0, type = BookConfigurationType.SPIRAL_A4_PORTRAIT),
            BookConfigurationVersion(productId = 13135225, productId2 = null, productId3 = null, pageCount = 84, pageWidth = 5032, pageHeight = 0, type = BookConfigurationType.SPIRAL_A4_PORTRAIT)
        )
    )

    /**
     * pageWidth 7088 here matches the maxPageWidth of the A4 landscape entry in bookConfigs, as
     * 5032 does for A4 portrait.
     */
    val spiralA4Landscape = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(
                productId = 13135230,
                productId2 = 530,
                productId3 = 784,
                pageCount = 24,
                pageWidth = 7088,
                pageHeight = 0,
                type = BookConfigurationType.SPIRAL_A4_LANDSCAPE
            ),
            BookConfigurationVersion(
                productId = 13135231,
                productId2 = 531,
                productId3 = 785,
                pageCount = 36,
                pageWidth = 7088,
                pageHeight = 0,
                type = BookConfigurationType.SPIRAL_A4_LANDSCAPE
            ),
            BookConfigurationVersion(
                productId = 13135232,
                productId2 = 532,
                productId3 = 786,
                pageCount = 48,
                pageWidth = 7088,
                pageHeight = 0,
                type = BookConfigurationType.SPIRAL_A4_LANDSCAPE
            ),
            BookConfigurationVersion(productId = 13135233, productId2 = null, productId3 = null, pageCount = 60, pageWidth = 7088, pageHeight = 0, type = BookConfigurationType.SPIRAL_A4_LANDSCAPE),
            BookConfigurationVersion(productId = 13135234, productId2 = null, productId3 = null, pageCount = 72, pageWidth = 7088, pageHeight = 0, type = BookConfigurationType.SPIRAL_A4_LANDSCAPE),
            BookConfigurationVersion(productId = 13135235, productId2 = null, productId3 = null, pageCount = 84, pageWidth = 7088, pageHeight = 0, type = BookConfigurationType.SPIRAL_A4_LANDSCAPE)
        )
    )

    /**
     * The A5 and A6 groups do not set pageWidth or pageHeight on their versions.
     */
    val spiralA5Portrait = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(productId = 13135240, productId2 = 520, productId3 = 781, pageCount = 24, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(productId = 13135241, productId2 = 521, productId3 = 782, pageCount = 36, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(productId = 13135242, productId2 = 522, productId3 = 783, pageCount = 48, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(productId = 13135243, productId2 = null, productId3 = null, pageCount = 60, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(productId = 13135244, productId2 = null, productId3 = null, pageCount = 72, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(productId = 13135245, productId2 = null, productId3 = null, pageCount = 84, type = BookConfigurationType.SPIRAL_A5_PORTRAIT)
        )
    )

    val spiralA5Landscape = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(productId = 13134910, productId2 = 4910, productId3 = 754, pageCount = 24, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(productId = 13134911, productId2 = 4911, productId3 = 755, pageCount = 36, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(productId = 13134912, productId2 = 4912, productId3 = 756, pageCount = 48, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(productId = 13134913, productId2 = null, productId3 = null, pageCount = 60, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(productId = 13134914, productId2 = null, productId3 = null, pageCount = 72, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(productId = 13134915, productId2 = null, productId3 = null, pageCount = 84, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE)
        )
    )

    val spiralA6Landscape = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(productId = 13134901, productId2 = 4901, productId3 = 757, pageCount = 24, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(productId = 13134902, productId2 = 4902, productId3 = 758, pageCount = 36, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(productId = 13134903, productId2 = 4903, productId3 = 759, pageCount = 48, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(productId = 13134904, productId2 = null, productId3 = null, pageCount = 60, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(productId = 13134905, productId2 = null, productId3 = null, pageCount = 72, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(productId = 13134906, productId2 = null, productId3 = null, pageCount = 84, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE)
        )
    )

    /**
     * Kotlin initializes properties in declaration order. This list must stay below the five
     * groups, or it would capture them before they are assigned.
     */
    @VisibleForTesting
    val groupedVersions: List<BookConfigurationVersions> = listOf(
        spiralA4Portrait,
        spiralA4Landscape,
        spiralA5Portrait,
        spiralA5Landscape,
        spiralA6Landscape
    )

    /**
     * Each entry wraps one group from above, so it must also be declared after them. Only the two
     * A4 entries set the full-cover fields, and their fullCoverHeight equals bookCoverHeight. Both
     * A5 entries leave maxCoverCutInsets unset. A6 sets maxCoverCutInsets but no full-cover
     * fields.
     */
    override val bookConfigs: List<BookConfiguration> = listOf(
        BookConfiguration(
            maxPageWidth = 5032,
            bookCoverHeight = 3580,
            fullCoverCutInsets = CutInsets(36, 36, 36, 36),
            fullCoverHeight = 3580,
            fullCoverSpine = Rectangle(1766, 3281, 576, 194),
            maxCoverCutInsets = CutInsets(36, 36, 36, 36),
            versions = spiralA4Portrait
        ),

        BookConfiguration(
            maxPageWidth = 7088,
            bookCoverHeight = 2552,
            fullCoverCutInsets = CutInsets(36, 36, 36, 36),
            fullCoverHeight = 2552,
            fullCoverSpine = Rectangle(2800, 2228, 576, 194),
            maxCoverCutInsets = CutInsets(36, 36, 36, 36),
            versions = spiralA4Landscape
        ),

        BookConfiguration(
            maxPageWidth = 3568,
            bookCoverHeight = 2552,
            fullCoverCutInsets = CutInsets(36, 36, 36, 36),
            versions = spiralA5Portrait
        ),

        BookConfiguration(
            maxPageWidth = 5032,
            bookCoverHeight = 1820,
            fullCoverCutInsets = CutInsets(36, 36, 36, 36),
            versions = spiralA5Landscape
        ),

        BookConfiguration(
            maxPageWidth = 3568,
            bookCoverHeight = 1312,
            fullCoverCutInsets = CutInsets(36, 36, 36, 36),
            maxCoverCutInsets = CutInsets(36, 36, 36, 36),
            versions = spiralA6Landscape
        )
    )

    /**
     * The versions are flattened in groupedVersions order, giving 30 entries: A4 portrait first,
     * A6 landscape last. This must be declared after groupedVersions.
     */
    override val bookVersions: BookConfigurationVersions = BookConfigurationVersions(
        versions = groupedVersions.flatMap { it.versions }
    )

    /**
     * Throws IllegalStateException through error() instead of returning null. Callers should check
     * isSpiralBook first if an unknown id is possible.
     */
    override fun getVersions(productId: Long): BookConfigurationVersions {
        // Rejects ids this provider does not contain before any group is searched, so that case
        // has its own message.
        if (!isSpiralBook(productId)) {
            error("ProductId $productId not part of the group of versions")
        }
        // Every productId in the shown data belongs to exactly one group, so firstOrNull returns
        // that group. The second error fires only if contains accepts an id that no group holds.
        return groupedVersions.firstOrNull { it.contains(productId) }
            ?: error("ProductId $productId not found in group of versions")
    }

    /**
     * Delegates to the provider's contains, so this gives the same answer as the guard in
     * getVersions.
     */
    fun isSpiralBook(productId: Long) = contains(productId)
}
