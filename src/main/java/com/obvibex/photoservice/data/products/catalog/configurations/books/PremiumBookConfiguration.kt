/*
 * Builds the premium book catalog entries as ProductConfiguration values inside init, one list for
 * each pairing of page finish and cover finish. Each of the four lists holds five entries, each
 * taking id and groupId from its own BookConfigurationType constant whose suffix names the finish
 * pair. All twenty entries share one background drawable and the BOOK_PREMIUM family. products
 * joins the four lists in a fixed order, so callers can read one finish pairing or the whole
 * family. Because this is a class, each new instance builds its own lists.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.books

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

class PremiumBookConfiguration {

    /**
     * Holds the five entries built from the _IM_CM type constants.
     */
    val mattPagesMattCoverProducts: List<ProductConfiguration>
    /**
     * Holds the five entries built from the _IM_CG type constants.
     */
    val mattPagesGlossyCoverProducts: List<ProductConfiguration>
    /**
     * Holds the five entries built from the _IG_CM type constants.
     */
    val glossyPagesMattCoverProducts: List<ProductConfiguration>
    /**
     * Holds the five entries built from the _IG_CG type constants.
     */
    val glossyPagesGlossyCoverProducts: List<ProductConfiguration>
    /**
     * Twenty entries in blocks of five, in the order mm, mg, gm, gg. The entry at products[5 *
     * block + position] is at that position within its block's list. For example, products[7] is
     * block 1, position 2, which is mg_a4l.
     */
    val products: List<ProductConfiguration>

    init {

        val formatPortrait = ProductFormat.PORTRAIT
        val formatLandscape = ProductFormat.LANDSCAPE
        val formatSquare = ProductFormat.SQUARE

        // Shirt size follows paper size in every list: A5 takes S, A4 portrait and A4 landscape
        // take M, and A3 and 28×28 take L.
        val sizeM = ProductShirtSize.M
        val sizeS = ProductShirtSize.S
        val sizeL = ProductShirtSize.L

        // All twenty premium entries use this single background drawable.
        val backgroundResourceId = R.drawable.product_configuration_books_premium_background

        // Only these matt preview drawables exist, and all four finish lists use them. previewForegroundResId
        // is identical across finishes, so mm_a4p and gg_a4p differ only in their type and group
        // ids.
        val a4matt = R.drawable.product_configuration_books_premium_a4_portrait_matt
        val a5matt = R.drawable.product_configuration_books_premium_a5_landscape_matt
        val a4mattlandscape = R.drawable.product_configuration_books_premium_a4_landscape_matt
        val a3mattlandscape = R.drawable.product_configuration_books_premium_a3_landscape_matt
        val s28matt = R.drawable.product_configuration_books_premium_28x28_square_matt

        // Every entry below gets this family, so familyConfiguration never tells one premium
        // finish from another.
        val configuration = FamilyConfiguration.BOOK_PREMIUM

        // sizeLabel "A4" is shared with the landscape entry mm_a4l. Format is what separates
        // them.
        val mm_a4p = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_P_IM_CM.id,
            groupId = BookConfigurationType.PREMIUM_A4_P_IM_CM.groupId,
            format = formatPortrait,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4matt,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        // In all four lists the A5 entry is landscape and uses shirt size S, the only S entry in
        // the premium family.
        val mm_a5l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A5_L_IM_CM.id,
            groupId = BookConfigurationType.PREMIUM_A5_L_IM_CM.groupId,
            format = formatLandscape,
            shirtSize = sizeS,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a5matt,
            sizeLabel = "A5",
            familyConfiguration = configuration,
        )

        val mm_a4l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_L_IM_CM.id,
            groupId = BookConfigurationType.PREMIUM_A4_L_IM_CM.groupId,
            format = formatLandscape,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4mattlandscape,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val mm_a3l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A3_L_IM_CM.id,
            groupId = BookConfigurationType.PREMIUM_A3_L_IM_CM.groupId,
            format = formatLandscape,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a3mattlandscape,
            sizeLabel = "A3",
            familyConfiguration = configuration,
        )

        // The square 28×28 entry is the only square format in the premium family; no 21×21 entry
        // is built here.
        val mm_28 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_28X28_S_IM_CM.id,
            groupId = BookConfigurationType.PREMIUM_28X28_S_IM_CM.groupId,
            format = formatSquare,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s28matt,
            sizeLabel = "28×28",
            familyConfiguration = configuration,
        )

        // Every finish list keeps the same order: A4 portrait, A5, A4 landscape, A3, 28×28. The
        // entry at a given index therefore has the same format, size and sizeLabel in all four
        // lists.
        mattPagesMattCoverProducts = listOf(mm_a4p, mm_a5l, mm_a4l, mm_a3l, mm_28)

        // This list uses the same formats, sizes, drawables and labels as the mm list, and only
        // the _IM_CG type constants set it apart.
        val mg_a4p = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_P_IM_CG.id,
            groupId = BookConfigurationType.PREMIUM_A4_P_IM_CG.groupId,
            format = formatPortrait,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4matt,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val mg_a5 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A5_L_IM_CG.id,
            groupId = BookConfigurationType.PREMIUM_A5_L_IM_CG.groupId,
            format = formatLandscape,
            shirtSize = sizeS,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a5matt,
            sizeLabel = "A5",
            familyConfiguration = configuration,
        )

        val mg_a4l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_L_IM_CG.id,
            groupId = BookConfigurationType.PREMIUM_A4_L_IM_CG.groupId,
            format = formatLandscape,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4mattlandscape,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val mg_a3l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A3_L_IM_CG.id,
            groupId = BookConfigurationType.PREMIUM_A3_L_IM_CG.groupId,
            format = formatLandscape,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a3mattlandscape,
            sizeLabel = "A3",
            familyConfiguration = configuration,
        )

        val mg_28 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_28X28_S_IM_CG.id,
            groupId = BookConfigurationType.PREMIUM_28X28_S_IM_CG.groupId,
            format = formatSquare,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s28matt,
            sizeLabel = "28×28",
            familyConfiguration = configuration,
        )

        // This list must be assigned before products reads it at the end of init, because Kotlin
        // rejects reading a val property that init has not yet set.
        mattPagesGlossyCoverProducts = listOf(mg_a4p, mg_a5, mg_a4l, mg_a3l, mg_28)

        // This list matches the previous ones field for field apart from its _IG_CM type
        // constants. A new size added to one list has to be added to all four at the same position
        // to keep the index alignment.
        val gm_a4p = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_P_IG_CM.id,
            groupId = BookConfigurationType.PREMIUM_A4_P_IG_CM.groupId,
            format = formatPortrait,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4matt,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val gm_a5 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A5_L_IG_CM.id,
            groupId = BookConfigurationType.PREMIUM_A5_L_IG_CM.groupId,
            format = formatLandscape,
            shirtSize = sizeS,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a5matt,
            sizeLabel = "A5",
            familyConfiguration = configuration,
        )

        val gm_a4l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_L_IG_CM.id,
            groupId = BookConfigurationType.PREMIUM_A4_L_IG_CM.groupId,
            format = formatLandscape,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4mattlandscape,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val gm_a3l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A3_L_IG_CM.id,
            groupId = BookConfigurationType.PREMIUM_A3_L_IG_CM.groupId,
            format = formatLandscape,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a3mattlandscape,
            sizeLabel = "A3",
            familyConfiguration = configuration,
        )

        val gm_28 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_28X28_S_IG_CM.id,
            groupId = BookConfigurationType.PREMIUM_28X28_S_IG_CM.groupId,
            format = formatSquare,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s28matt,
            sizeLabel = "28×28",
            familyConfiguration = configuration,
        )

        // This becomes block 2 of products, covering indices 10 to 14.
        glossyPagesMattCoverProducts = listOf(gm_a4p, gm_a5, gm_a4l, gm_a3l, gm_28)

        // This is the last finish pairing, and its lists are built from the _IG_CG type constants.
        val gg_a4p = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_P_IG_CG.id,
            groupId = BookConfigurationType.PREMIUM_A4_P_IG_CG.groupId,
            format = formatPortrait,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4matt,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val gg_a5 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A5_L_IG_CG.id,
            groupId = BookConfigurationType.PREMIUM_A5_L_IG_CG.groupId,
            format = formatLandscape,
            shirtSize = sizeS,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a5matt,
            sizeLabel = "A5",
            familyConfiguration = configuration,
        )

        val gg_a4l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A4_L_IG_CG.id,
            groupId = BookConfigurationType.PREMIUM_A4_L_IG_CG.groupId,
            format = formatLandscape,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4mattlandscape,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val gg_a3l = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_A3_L_IG_CG.id,
            groupId = BookConfigurationType.PREMIUM_A3_L_IG_CG.groupId,
            format = formatLandscape,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a3mattlandscape,
            sizeLabel = "A3",
            familyConfiguration = configuration,
        )

        val gg_28 = ProductConfiguration(
            id = BookConfigurationType.PREMIUM_28X28_S_IG_CG.id,
            groupId = BookConfigurationType.PREMIUM_28X28_S_IG_CG.groupId,
            format = formatSquare,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s28matt,
            sizeLabel = "28×28",
            familyConfiguration = configuration,
        )

        // This becomes block 3 of products, covering indices 15 to 19, so products.last() is
        // gg_28.
        glossyPagesGlossyCoverProducts = listOf(gg_a4p, gg_a5, gg_a4l, gg_a3l, gg_28)

        // Each + returns a new list, so products is a separate list that holds the same entry
        // objects as the four finish lists.
        products = mattPagesMattCoverProducts +
            mattPagesGlossyCoverProducts +
            glossyPagesMattCoverProducts +
            glossyPagesGlossyCoverProducts
    }
}
