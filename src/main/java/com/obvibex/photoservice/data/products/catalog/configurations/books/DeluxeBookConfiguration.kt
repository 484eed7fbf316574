/*
 * Builds the deluxe book catalog entries as ProductConfiguration values inside init, so all three
 * fields are filled once per instance. Six glossy and five high-gloss entries each take their id
 * and groupId from a BookConfigurationType constant. They also share one background drawable and
 * the BOOK_DELUXE family, and each sets its own format, shirt size and sizeLabel. products joins
 * the two finish lists, glossy first, so callers can read one finish alone or the whole family.
 * Because this is a class and not an object, each new instance builds its own lists.
 */
package com.obvibex.photoservice.data.products.catalog.configurations.books

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.FamilyConfiguration

class DeluxeBookConfiguration {

    /**
     * Six entries, in the order A4 portrait, A5, A4 landscape, A3, 21×21, 28×28.
     */
    val glossyProducts: List<ProductConfiguration>
    /**
     * Five entries, in the glossy order but with no A3 entry, since none is built for high gloss.
     */
    val highGlossProducts: List<ProductConfiguration>
    /**
     * Eleven entries: indices 0–5 come from glossyProducts and 6–10 from highGlossProducts, so
     * products[6] is highGlossA4P and products[10] is highGloss28.
     */
    val products: List<ProductConfiguration>

    init {

        val formatPortrait = ProductFormat.PORTRAIT
        val formatLandscape = ProductFormat.LANDSCAPE
        val formatSquare = ProductFormat.SQUARE

        // Shirt size follows paper size in both lists: A5 takes S, A4 and 21×21 take M, and A3 and
        // 28×28 take L.
        val sizeM = ProductShirtSize.M
        val sizeS = ProductShirtSize.S
        val sizeL = ProductShirtSize.L

        // Every deluxe entry, glossy or high gloss, uses this one background drawable.
        val backgroundResourceId = R.drawable.product_configuration_books_deluxe_background

        // The high-gloss entries below reuse these same preview drawables. The preview therefore
        // never tells glossy from high gloss; only id and groupId do.
        val glossy = R.drawable.product_configuration_books_deluxe_a4_portrait_glossy
        val a5 = R.drawable.product_configuration_books_deluxe_a5_landscape_glossy
        val a4 = R.drawable.product_configuration_books_deluxe_a4_landscape_glossy
        val a3 = R.drawable.product_configuration_books_deluxe_a3_landscape_glossy
        val s21 = R.drawable.product_configuration_books_deluxe_21x21_square_glossy
        val s28 = R.drawable.product_configuration_books_deluxe_28x28_square_glossy

        // Every entry here carries this family, so all eleven entries in products share the same
        // familyConfiguration.
        val configuration = FamilyConfiguration.BOOK_DELUXE

        // sizeLabel is "A4" for both this portrait entry and glossyA4L. Format is needed
        // alongside sizeLabel to tell the two apart.
        val glossyA4P: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A4_P_G.id,
            groupId = BookConfigurationType.DELUXE_A4_P_G.groupId,
            format = formatPortrait,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = glossy,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val glossyA5P: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A5_L_G.id,
            groupId = BookConfigurationType.DELUXE_A5_L_G.groupId,
            format = formatLandscape,
            shirtSize = sizeS,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a5,
            sizeLabel = "A5",
            familyConfiguration = configuration,
        )

        val glossyA4L: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A4_L_G.id,
            groupId = BookConfigurationType.DELUXE_A4_L_G.groupId,
            format = formatLandscape,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val glossyA3L: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A3_L_G.id,
            groupId = BookConfigurationType.DELUXE_A3_L_G.groupId,
            format = formatLandscape,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a3,
            sizeLabel = "A3",
            familyConfiguration = configuration,
        )

        val glossy21: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_21X21_G.id,
            groupId = BookConfigurationType.DELUXE_21X21_G.groupId,
            format = formatSquare,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s21,
            sizeLabel = "21×21",
            familyConfiguration = configuration,
        )

        val glossy28: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_28X28_G.id,
            groupId = BookConfigurationType.DELUXE_28X28_G.groupId,
            format = formatSquare,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s28,
            sizeLabel = "28×28",
            familyConfiguration = configuration,
        )

        // This must be assigned before products reads it at the end of init; Kotlin rejects
        // reading a val property that init has not yet set.
        glossyProducts = listOf(glossyA4P, glossyA5P, glossyA4L, glossyA3L, glossy21, glossy28)

        // Same format, size, preview and sizeLabel as glossyA4P. Only the _HG type differs.
        val highGlossA4P: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A4_P_HG.id,
            groupId = BookConfigurationType.DELUXE_A4_P_HG.groupId,
            format = formatPortrait,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = glossy,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val highGlossA5P: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A5_L_HG.id,
            groupId = BookConfigurationType.DELUXE_A5_L_HG.groupId,
            format = formatLandscape,
            shirtSize = sizeS,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a5,
            sizeLabel = "A5",
            familyConfiguration = configuration,
        )

        val highGlossA4L: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_A4_L_HG.id,
            groupId = BookConfigurationType.DELUXE_A4_L_HG.groupId,
            format = formatLandscape,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = a4,
            sizeLabel = "A4",
            familyConfiguration = configuration,
        )

        val highGloss21: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_21X21_HG.id,
            groupId = BookConfigurationType.DELUXE_21X21_HG.groupId,
            format = formatSquare,
            shirtSize = sizeM,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s21,
            sizeLabel = "21×21",
            familyConfiguration = configuration,
        )

        val highGloss28: ProductConfiguration = ProductConfiguration(
            id = BookConfigurationType.DELUXE_28X28_HG.id,
            groupId = BookConfigurationType.DELUXE_28X28_HG.groupId,
            format = formatSquare,
            shirtSize = sizeL,
            previewBackgroundResId = backgroundResourceId,
            previewForegroundResId = s28,
            sizeLabel = "28×28",
            familyConfiguration = configuration,
        )

        // With no high-gloss A3 entry, the two finish lists stop lining up at index 3:
        // glossyProducts[3] is A3 but highGlossProducts[3] is 21×21. Code that pairs finishes by
        // index would mismatch from that point on.
        highGlossProducts = listOf(highGlossA4P, highGlossA5P, highGlossA4L, highGloss21, highGloss28)

        // The + operator returns a new list with the glossy entries first. Swapping the two
        // operands would shift every index into products.
        products = glossyProducts + highGlossProducts
    }
}
