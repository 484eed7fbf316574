/*
 * Holds the fixed catalogue of spiral-bound book products: five groups of page-count versions,
 * each paired with one page and cover geometry in bookConfigs, plus one flat list of every
 * version. All values are built once, when the class is constructed. Kotlin runs property
 * initialisers in declaration order, so the version groups must stay above groupedVersions,
 * bookConfigs and bookVersions, which read them during construction. getVersions first checks the
 * id through isSpiralBook and then returns the first group in groupedVersions that reports
 * containing it. It throws IllegalStateException in either failure case.
 */
package com.obvibex.photoservice.providers.books.products

import androidx.annotation.VisibleForTesting
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

/**
 * Implements BookVersionsProvider entirely with read-only properties, so nothing changes after
 * construction.
 */
class SpiralBookConfigProvider : BookVersionsProvider {

    /**
     * Each group has six versions with page counts 24 to 84 in steps of 12. Only the 24, 36 and 48
     * page versions carry chId and fiId; the rest leave them null.
     */
    val spiralA4Portrait = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(
                id = 13135220,
                chId = 520,
                fiId = 781,
                pages = 24,
                totalCoverWidth = 5032,
                coverSpineWidth = 0,
                type = BookConfigurationType.SPIRAL_A4_PORTRAIT
            ),
            BookConfigurationVersion(
                id = 13135221,
                chId = 521,
                fiId = 782,
                pages = 36,
                totalCoverWidth = 5032,
                coverSpineWidth = 0,
                type = BookConfigurationType.SPIRAL_A4_PORTRAIT
            ),
            BookConfigurationVersion(
                id = 13135222,
                chId = 522,
                fiId = 783,
                pages = 48,
                totalCoverWidth = 5032,
                coverSpineWidth = 0,
                type = BookConfigurationType.SPIRAL_A4_PORTRAIT
            ),
            BookConfigurationVersion(id = 13135223, chId = null, fiId = null, pages = 60, totalCoverWidth = 5032, coverSpineWidth = 0, type = BookConfigurationType.SPIRAL_A4_PORTRAIT),
            BookConfigurationVersion(id = 13135224, chId = null, fiId = null, pages = 72, totalCoverWidth = 5032, coverSpineWidth = 0, type = BookConfigurationType.SPIRAL_A4_PORTRAIT),
            BookConfigurationVersion(id = 13135225, chId = null, fiId = null, pages = 84, totalCoverWidth = 5032, coverSpineWidth = 0, type = BookConfigurationType.SPIRAL_A4_PORTRAIT)
        )
    )

    /**
     * Follows the A4 portrait pattern with ids 13135230 to 13135235. Its totalCoverWidth of 7088
     * matches the innerPageWidth of its BookConfiguration, and the spine width stays 0 for every
     * page count.
     */
    val spiralA4Landscape = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(
                id = 13135230,
                chId = 530,
                fiId = 784,
                pages = 24,
                totalCoverWidth = 7088,
                coverSpineWidth = 0,
                type = BookConfigurationType.SPIRAL_A4_LANDSCAPE
            ),
            BookConfigurationVersion(
                id = 13135231,
                chId = 531,
                fiId = 785,
                pages = 36,
                totalCoverWidth = 7088,
                coverSpineWidth = 0,
                type = BookConfigurationType.SPIRAL_A4_LANDSCAPE
            ),
            BookConfigurationVersion(
                id = 13135232,
                chId = 532,
                fiId = 786,
                pages = 48,
                totalCoverWidth = 7088,
                coverSpineWidth = 0,
                type = BookConfigurationType.SPIRAL_A4_LANDSCAPE
            ),
            BookConfigurationVersion(id = 13135233, chId = null, fiId = null, pages = 60, totalCoverWidth = 7088, coverSpineWidth = 0, type = BookConfigurationType.SPIRAL_A4_LANDSCAPE),
            BookConfigurationVersion(id = 13135234, chId = null, fiId = null, pages = 72, totalCoverWidth = 7088, coverSpineWidth = 0, type = BookConfigurationType.SPIRAL_A4_LANDSCAPE),
            BookConfigurationVersion(id = 13135235, chId = null, fiId = null, pages = 84, totalCoverWidth = 7088, coverSpineWidth = 0, type = BookConfigurationType.SPIRAL_A4_LANDSCAPE)
        )
    )

    /**
     * The A5 and A6 groups pass no totalCoverWidth or coverSpineWidth, so they take the defaults
     * declared by BookConfigurationVersion. In this group, the 24, 36 and 48 page versions reuse
     * chId 520 to 522 and fiId 781 to 783 from spiralA4Portrait, while their own ids (13135240 to
     * 13135245) differ.
     */
    val spiralA5Portrait = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(id = 13135240, chId = 520, fiId = 781, pages = 24, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(id = 13135241, chId = 521, fiId = 782, pages = 36, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(id = 13135242, chId = 522, fiId = 783, pages = 48, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(id = 13135243, chId = null, fiId = null, pages = 60, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(id = 13135244, chId = null, fiId = null, pages = 72, type = BookConfigurationType.SPIRAL_A5_PORTRAIT),
            BookConfigurationVersion(id = 13135245, chId = null, fiId = null, pages = 84, type = BookConfigurationType.SPIRAL_A5_PORTRAIT)
        )
    )

    /**
     * Ids here run from 13134910 to 13134915, outside the 131352xx range of the groups above. For
     * the first three versions, chId repeats the last four digits of the id (13134910 gives 4910).
     */
    val spiralA5Landscape = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(id = 13134910, chId = 4910, fiId = 754, pages = 24, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(id = 13134911, chId = 4911, fiId = 755, pages = 36, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(id = 13134912, chId = 4912, fiId = 756, pages = 48, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(id = 13134913, chId = null, fiId = null, pages = 60, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(id = 13134914, chId = null, fiId = null, pages = 72, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE),
            BookConfigurationVersion(id = 13134915, chId = null, fiId = null, pages = 84, type = BookConfigurationType.SPIRAL_A5_LANDSCAPE)
        )
    )

    /**
     * Ids 13134901 to 13134906 sit just below the A5 landscape ids. As there, chId repeats the
     * id's last four digits for the 24, 36 and 48 page versions.
     */
    val spiralA6Landscape = BookConfigurationVersions(
        versions = listOf(
            BookConfigurationVersion(id = 13134901, chId = 4901, fiId = 757, pages = 24, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(id = 13134902, chId = 4902, fiId = 758, pages = 36, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(id = 13134903, chId = 4903, fiId = 759, pages = 48, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(id = 13134904, chId = null, fiId = null, pages = 60, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(id = 13134905, chId = null, fiId = null, pages = 72, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE),
            BookConfigurationVersion(id = 13134906, chId = null, fiId = null, pages = 84, type = BookConfigurationType.SPIRAL_A6_LANDSCAPE)
        )
    )

    /**
     * This order sets the order of the flattened bookVersions list. It also decides which group
     * getVersions returns if more than one group contains an id, because getVersions takes the
     * first match. A group left out of this list can never be returned by getVersions.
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
     * Holds one configuration per version group, in the same order as groupedVersions. Only the
     * two A4 entries set coverHeight and coverScanCodeRect, and their coverHeight equals
     * innerPageHeight (3580 portrait, 2552 landscape). A6 landscape sets cover cutting margins
     * without a cover height, and the A5 entries set no cover values, leaving those to
     * BookConfiguration's defaults. Every margin given is 36 on all four sides.
     */
    override val bookConfigs: List<BookConfiguration> = listOf(
        BookConfiguration(
            innerPageWidth = 5032,
            innerPageHeight = 3580,
            innerPageCuttingMargins = CutInsets(36, 36, 36, 36),
            coverHeight = 3580,
            coverScanCodeRect = Rectangle(1766, 3281, 576, 194),
            coverCuttingMargins = CutInsets(36, 36, 36, 36),
            bookVersions = spiralA4Portrait
        ),

        BookConfiguration(
            innerPageWidth = 7088,
            innerPageHeight = 2552,
            innerPageCuttingMargins = CutInsets(36, 36, 36, 36),
            coverHeight = 2552,
            coverScanCodeRect = Rectangle(2800, 2228, 576, 194),
            coverCuttingMargins = CutInsets(36, 36, 36, 36),
            bookVersions = spiralA4Landscape
        ),

        BookConfiguration(
            innerPageWidth = 3568,
            innerPageHeight = 2552,
            innerPageCuttingMargins = CutInsets(36, 36, 36, 36),
            bookVersions = spiralA5Portrait
        ),

        BookConfiguration(
            innerPageWidth = 5032,
            innerPageHeight = 1820,
            innerPageCuttingMargins = CutInsets(36, 36, 36, 36),
            bookVersions = spiralA5Landscape
        ),

        BookConfiguration(
            innerPageWidth = 3568,
            innerPageHeight = 1312,
            innerPageCuttingMargins = CutInsets(36, 36, 36, 36),
            coverCuttingMargins = CutInsets(36, 36, 36, 36),
            bookVersions = spiralA6Landscape
        )
    )

    /**
     * Concatenates the groups in groupedVersions order into one list of 30 versions, starting with
     * the A4 portrait ids and ending with the A6 landscape ids. The list is built during
     * construction, so any change to a version belongs in its group property.
     */
    override val bookVersions: BookConfigurationVersions = BookConfigurationVersions(
        versions = groupedVersions.flatMap { it.versions }
    )

    /**
     * Returns the whole group that holds productId rather than a single version, so the caller
     * receives every page count of that format.
     */
    override fun getVersions(productId: Long): BookConfigurationVersions {
        // The provider-level check runs before any group is searched. An id rejected here throws
        // with the first message, even if a group would have matched it.
        if (!isSpiralBook(productId)) {
            error("ProductId $productId not part of the group of versions")
        }
        // firstOrNull scans the five groups in order. If the earlier check passed but no group
        // contains the id, error throws IllegalStateException with the second message.
        return groupedVersions.firstOrNull { it.contains(productId) }
            ?: error("ProductId $productId not found in group of versions")
    }

    /**
     * Delegates to the contains available on this provider, and getVersions uses it as its guard
     * before searching the groups.
     */
    fun isSpiralBook(productId: Long) = contains(productId)
}
