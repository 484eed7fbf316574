/*
 * Supplies a single booklet version set: 41 versions with consecutive ids 13137220 to 13137260.
 * The same object is exposed as bookVersions, wrapped in the only entry of bookConfigs, and held
 * as the only group in groupedVersions. getVersions never returns null. It checks membership
 * through the interface's contains, then scans the groups and throws IllegalStateException on a
 * miss, so the interface's null-tolerant defaults throw here instead of returning null for unknown
 * ids.
 */
package com.obvibex.photoservice.providers.books.products

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions

class BookletBookConfigProvider : BookVersionsProvider {
    /**
     * Passed to every entry below, so all versions in the set carry the same configuration type.
     */
    private val type = BookConfigurationType.BOOKLET_13X13_M

    /**
     * Rows run in id order, and the fourth value steps by 2 from 20 to 100. In every row the last
     * number equals the one before it minus 3000, the first value given to BookConfiguration
     * below; for example, 3066 pairs with 66 and 3283 with 283. Keep that relation when adding
     * rows.
     */
    val booklet13x13Matt = BookConfigurationVersions(
        listOf(
            BookConfigurationVersion(13137220, null, null, 20, 3066, 66, type),
            BookConfigurationVersion(13137221, null, null, 22, 3072, 72, type),
            BookConfigurationVersion(13137222, null, null, 24, 3077, 77, type),
            BookConfigurationVersion(13137223, null, null, 26, 3083, 83, type),
            BookConfigurationVersion(13137224, null, null, 28, 3087, 87, type),
            BookConfigurationVersion(13137225, null, null, 30, 3093, 93, type),
            BookConfigurationVersion(13137226, null, null, 32, 3099, 99, type),
            BookConfigurationVersion(13137227, null, null, 34, 3104, 104, type),
            BookConfigurationVersion(13137228, null, null, 36, 3110, 110, type),
            BookConfigurationVersion(13137229, null, null, 38, 3115, 115, type),
            BookConfigurationVersion(13137230, null, null, 40, 3120, 120, type),
            BookConfigurationVersion(13137231, null, null, 42, 3126, 126, type),
            BookConfigurationVersion(13137232, null, null, 44, 3131, 131, type),
            BookConfigurationVersion(13137233, null, null, 46, 3137, 137, type),
            BookConfigurationVersion(13137234, null, null, 48, 3142, 142, type),
            BookConfigurationVersion(13137235, null, null, 50, 3148, 148, type),
            BookConfigurationVersion(13137236, null, null, 52, 3154, 154, type),
            BookConfigurationVersion(13137237, null, null, 54, 3158, 158, type),
            BookConfigurationVersion(13137238, null, null, 56, 3164, 164, type),
            BookConfigurationVersion(13137239, null, null, 58, 3169, 169, type),
            BookConfigurationVersion(13137240, null, null, 60, 3175, 175, type),
            BookConfigurationVersion(13137241, null, null, 62, 3181, 181, type),
            BookConfigurationVersion(13137242, null, null, 64, 3185, 185, type),
            BookConfigurationVersion(13137243, null, null, 66, 3191, 191, type),
            BookConfigurationVersion(13137244, null, null, 68, 3196, 196, type),
            BookConfigurationVersion(13137245, null, null, 70, 3202, 202, type),
            BookConfigurationVersion(13137246, null, null, 72, 3208, 208, type),
            BookConfigurationVersion(13137247, null, null, 74, 3213, 213, type),
            BookConfigurationVersion(13137248, null, null, 76, 3219, 219, type),
            BookConfigurationVersion(13137249, null, null, 78, 3223, 223, type),
            BookConfigurationVersion(13137250, null, null, 80, 3229, 229, type),
            BookConfigurationVersion(13137251, null, null, 82, 3235, 235, type),
            BookConfigurationVersion(13137252, null, null, 84, 3240, 240, type),
            BookConfigurationVersion(13137253, null, null, 86, 3246, 246, type),
            BookConfigurationVersion(13137254, null, null, 88, 3250, 250, type),
            BookConfigurationVersion(13137255, null, null, 90, 3256, 256, type),
            BookConfigurationVersion(13137256, null, null, 92, 3262, 262, type),
            BookConfigurationVersion(13137257, null, null, 94, 3267, 267, type),
            BookConfigurationVersion(13137258, null, null, 96, 3273, 273, type),
            BookConfigurationVersion(13137259, null, null, 98, 3278, 278, type),
            BookConfigurationVersion(13137260, null, null, 100, 3283, 283, type)
        )
    )

    /**
     * This is what contains and getAllIds read, so they see exactly these 41 ids.
     */
    override val bookVersions = booklet13x13Matt

    /**
     * One configuration whose last argument is the same version set object, so bookConfigs and
     * bookVersions cannot drift apart.
     */
    override val bookConfigs = listOf(
        BookConfiguration(
            3000, 1500,
            CutInsets(24, 24, 24, 24),
            1500,
            Rectangle(685, 1228, 709, 236),
            CutInsets(24, 24, 24, 24),
            booklet13x13Matt
        )
    )

    /**
     * With a single group, the search in getVersions either returns booklet13x13Matt or throws.
     */
    private val groupedVersions = listOf(booklet13x13Matt)

    override fun getVersions(productId: Long): BookConfigurationVersions {
        // A miss throws rather than returning null, even though the interface's return type allows
        // null.
        if (isBookletBook(productId)) {
            for (group in groupedVersions) {
                if (group.contains(productId)) {
                    return group
                }
            }
            // Reached only when contains accepts the id after narrowing it to Int, but the Long
            // lookup on the group misses it.
            throw IllegalStateException("ProductId $productId not found in group of versions")
        } else {
            throw IllegalStateException("ProductId $productId not part of the group of versions")
        }
    }

    /**
     * Delegates to the interface's contains operator, so the id is narrowed to Int before the
     * check.
     */
    fun isBookletBook(productId: Long): Boolean {
        return contains(productId)
    }
}
