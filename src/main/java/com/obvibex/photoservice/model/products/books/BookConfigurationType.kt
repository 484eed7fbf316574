/*
 * Lists the book products as enum constants and derives their layout rules from the cover type.
 * Spine covers allow double pages, and the rules for which edge pages can be edited follow from
 * that. bookFinishes scans every constant for siblings that share a size, a format and a finish
 * family. So a new constant with a matching finish also shows up as an option for those siblings.
 * All constants share the same collection type and DPI values.
 */
package com.obvibex.photoservice.model.products.books

import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.data.products.ProductSize
import com.obvibex.photoservice.data.products.catalog.ProductGroupIds
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.providers.definitions.DpiResolution

/**
 * One book product line: size, format, cover and finish. id is the base product id, the first
 * version of its line in the book config providers; groupId is the product group the prices are
 * asked for (those of deluxe and premium books are numbered here, 140 and 170 on).
 * Names: P/L/S portrait, landscape, square; G/HG glossy, high gloss; IM/IG inner matt or glossy,
 * CM/CG cover matt or glossy.
 */
enum class BookConfigurationType(
    val id: Long,
    val groupId: Int,
    val productSize: ProductSize,
    val productFormat: ProductFormat,
    val coverType: BookCoverType,
    val bookFinish: BookFinish,
) {
    /**
     * The booklet is the only row whose group id comes from ProductGroupIds; the other rows use
     * literal numbers. Its COVER_BOOKLET type makes it single-page, with both outer pages
     * editable.
     */
    BOOKLET_13X13_M(13137220L, ProductGroupIds.books.booklet13x13Matt, ProductSize.SIZE_13X13, ProductFormat.SQUARE, BookCoverType.COVER_BOOKLET, BookFinish.BOOKLET_13X13_MATT),
    /**
     * Deluxe rows use groups 140 to 150 in declaration order. Each size and format comes in glossy
     * and in high gloss, except A3, which is glossy only. DELUXE_A3_L_G therefore offers one
     * finish unless another constant shares its finish family, size and format.
     */
    DELUXE_A4_P_G(13134930L, 140, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_GLOSSY),
    DELUXE_A4_P_HG(13135530L, 141, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_HIGH_GLOSS),
    DELUXE_A4_L_G(13135200L, 142, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_GLOSSY),
    DELUXE_A4_L_HG(13135540L, 143, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_HIGH_GLOSS),
    DELUXE_A5_L_G(13135270L, 144, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_GLOSSY),
    DELUXE_A5_L_HG(13135620L, 145, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_HIGH_GLOSS),
    DELUXE_A3_L_G(13135260L, 146, ProductSize.SIZE_A3, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_GLOSSY),
    DELUXE_21X21_G(13134940L, 147, ProductSize.SIZE_21X21, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_GLOSSY),
    DELUXE_21X21_HG(13135588L, 148, ProductSize.SIZE_21X21, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_HIGH_GLOSS),
    DELUXE_28X28_G(13135550L, 149, ProductSize.SIZE_28X28, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_GLOSSY),
    DELUXE_28X28_HG(13135634L, 150, ProductSize.SIZE_28X28, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.DELUXE_INNER_HIGH_GLOSS),
    /**
     * Premium rows use groups 170 to 189: four finishes (inner matt or glossy, cover matt or
     * glossy) for each of five size and format pairs, 20 in all. If their finishes share one
     * family, bookFinishes for any of them returns all four.
     */
    PREMIUM_A4_P_IM_CM(13136100L, 170, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_MATT),
    PREMIUM_A4_P_IM_CG(13136050L, 171, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_GLOSSY),
    PREMIUM_A4_P_IG_CM(13136120L, 172, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_MATT),
    PREMIUM_A4_P_IG_CG(13136070L, 173, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_GLOSSY),
    PREMIUM_A4_L_IM_CM(13136110L, 174, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_MATT),
    PREMIUM_A4_L_IM_CG(13136060L, 175, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_GLOSSY),
    PREMIUM_A4_L_IG_CM(13136130L, 176, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_MATT),
    PREMIUM_A4_L_IG_CG(13136080L, 177, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_GLOSSY),
    PREMIUM_A5_L_IM_CM(13136420L, 178, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_MATT),
    PREMIUM_A5_L_IM_CG(13136400L, 179, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_GLOSSY),
    PREMIUM_A5_L_IG_CM(13136430L, 180, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_MATT),
    PREMIUM_A5_L_IG_CG(13136410L, 181, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_GLOSSY),
    PREMIUM_A3_L_IM_CM(13136160L, 182, ProductSize.SIZE_A3, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_MATT),
    PREMIUM_A3_L_IM_CG(13136140L, 183, ProductSize.SIZE_A3, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_GLOSSY),
    PREMIUM_A3_L_IG_CM(13136170L, 184, ProductSize.SIZE_A3, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_MATT),
    PREMIUM_A3_L_IG_CG(13136150L, 185, ProductSize.SIZE_A3, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_GLOSSY),
    PREMIUM_28X28_S_IM_CM(13136200L, 186, ProductSize.SIZE_28X28, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_MATT),
    PREMIUM_28X28_S_IM_CG(13136180L, 187, ProductSize.SIZE_28X28, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_MATT_COVER_GLOSSY),
    PREMIUM_28X28_S_IG_CM(13136210L, 188, ProductSize.SIZE_28X28, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_MATT),
    PREMIUM_28X28_S_IG_CG(13136190L, 189, ProductSize.SIZE_28X28, ProductFormat.SQUARE, BookCoverType.COVER_WITH_SPINE, BookFinish.PREMIUM_INNER_GLOSSY_COVER_GLOSSY),
    /**
     * This is the only book with COVER_WITH_NON_EDITABLE_SPINE. It still counts as having a spine,
     * so it supports double pages and neither edge page is editable.
     */
    SOFT_A4_PORTRAIT(13134929L, 130, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITH_NON_EDITABLE_SPINE, BookFinish.SOFT_INNER_GLOSSY),
    /**
     * Spiral rows: A6 and A5 have NO_COVER and A4 has COVER_WITHOUT_SPINE. Neither has a spine, so
     * all five lay out single pages and can edit the last right page but not the first left one.
     */
    SPIRAL_A6_LANDSCAPE(13134901L, 110, ProductSize.SIZE_A6, ProductFormat.LANDSCAPE, BookCoverType.NO_COVER, BookFinish.SPIRAL_INNER_GLOSSY),
    SPIRAL_A5_LANDSCAPE(13134910L, 120, ProductSize.SIZE_A5, ProductFormat.LANDSCAPE, BookCoverType.NO_COVER, BookFinish.SPIRAL_INNER_GLOSSY),
    SPIRAL_A5_PORTRAIT(13135240L, 125, ProductSize.SIZE_A5, ProductFormat.PORTRAIT, BookCoverType.NO_COVER, BookFinish.SPIRAL_INNER_GLOSSY),
    SPIRAL_A4_PORTRAIT(13135220L, 160, ProductSize.SIZE_A4, ProductFormat.PORTRAIT, BookCoverType.COVER_WITHOUT_SPINE, BookFinish.SPIRAL_INNER_GLOSSY),
    SPIRAL_A4_LANDSCAPE(13135230L, 165, ProductSize.SIZE_A4, ProductFormat.LANDSCAPE, BookCoverType.COVER_WITHOUT_SPINE, BookFinish.SPIRAL_INNER_GLOSSY);

    /**
     * These are body properties, not constructor parameters, so every constant gets the same
     * value; a book that needs a different DPI would need a new parameter.
     */
    val collectionType = CollectionType.BOOK

    val pageDpi = DpiResolution.DPI_300
    val minimumPageDpi = DpiResolution.DPI_102

    /**
     * Double pages need a bound spine; spiral books and booklets lay out single pages.
     */
    val supportsDoublePageLayouts: Boolean
        get() = coverType == BookCoverType.COVER_WITH_SPINE || coverType == BookCoverType.COVER_WITH_NON_EDITABLE_SPINE

    /**
     * Bound books glue their first and last page to the cover, spiral books only the first (it
     * faces the cover or the back page); every page of a booklet is printed.
     */
    val canEditOnFirstLeftPage: Boolean
        get() = coverType == BookCoverType.COVER_BOOKLET

    /**
     * True exactly for spiral books and the booklet. For example, SPIRAL_A4_PORTRAIT has
     * COVER_WITHOUT_SPINE, which is neither spine type, so supportsDoublePageLayouts is false and
     * this is true.
     */
    val canEditOnLastRightPage: Boolean
        get() = !supportsDoublePageLayouts

    /**
     * The finishes this book is made in: those of its family in the same size and format.
     */
    val bookFinishes: List<BookFinish>
        get() = values()
            .filter { it.bookFinish.familyId == bookFinish.familyId && it.productSize == productSize && it.productFormat == productFormat }
            .map { it.bookFinish }

    /**
     * Recomputes bookFinishes on each call by scanning all 38 constants in declaration order. The
     * list always holds this constant's own finish, so it is never empty. For example,
     * DELUXE_A5_L_G and DELUXE_A5_L_HG match on A5 landscape, so this returns true if their
     * finishes share a family.
     */
    fun hasMultipleFinishes() = bookFinishes.size > 1
}
