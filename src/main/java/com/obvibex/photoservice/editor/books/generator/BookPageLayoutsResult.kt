/*
 * Defines the parcelable results of book page layout generation. Each result carries cover,
 * single-page and double-page design lists. The sealed base holds the three shared lists, and each
 * of its three data-class variants adds its own extra fields. Because every variant re-declares
 * the shared lists as constructor properties, @Parcelize writes them when a result is passed as a
 * Parcelable.
 */
package com.obvibex.photoservice.editor.books.generator

import android.os.Parcelable
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The open properties are overridden by each subclass's constructor parameters, so the base values
 * and the subclass values are the same lists.
 */
sealed class BookPageLayoutsResult(
    open val coverLayouts: List<DoublePageDesign>,
    open val singleLayouts: List<SinglePageDesign>,
    open val doubleLayouts: List<DoublePageDesign>
) : Parcelable {

    /**
     * The flag defaults to true when omitted. imageCount is skipped when parcelling, so after
     * restoring it is computed again on first access.
     */
    @Parcelize
    data class PageLayoutsResult(
        override val coverLayouts: List<DoublePageDesign>,
        override val singleLayouts: List<SinglePageDesign>,
        override val doubleLayouts: List<DoublePageDesign>,
        val canPlaceMultipleImagesPerPage: Boolean = true
    ) : BookPageLayoutsResult(coverLayouts, singleLayouts, doubleLayouts) {
        // Total number of image slots across cover, single and double page layouts
        @IgnoredOnParcel
        val imageCount by lazy { coverLayouts.countImages() + singleLayouts.countImages() + doubleLayouts.countImages() }

        /**
         * Sums the imageCount of every design, so an empty list gives 0. For example, a cover with
         * 2 slots and singles with 1 and 3 slots give 6 in total.
         */
        private fun List<PageDesign>.countImages(): Int = sumOf { it.imageCount }
    }

    /**
     * Adds single-page lists grouped by one or several images, with and without text, plus
     * double-page lists for one or two images without text.
     */
    @Parcelize
    data class BookMultiplePageLayoutsResult(
        override val coverLayouts: List<DoublePageDesign>,
        override val singleLayouts: List<SinglePageDesign>,
        override val doubleLayouts: List<DoublePageDesign>,
        val singlePagesOneImageLayouts: List<SinglePageDesign>,
        val singlePagesOneImageWithoutTextLayouts: List<SinglePageDesign>,
        val singlePagesOneImageWithTextLayouts: List<SinglePageDesign>,
        val singlePagesSeveralImagesLayouts: List<SinglePageDesign>,
        val singlePagesSeveralImagesWithoutTextLayouts: List<SinglePageDesign>,
        val singlePagesSeveralImagesWithTextLayouts: List<SinglePageDesign>,
        val doublePagesOneImageWithoutTextLayouts: List<DoublePageDesign>,
        val doublePagesTwoImagesWithoutTextLayouts: List<DoublePageDesign>
    ) : BookPageLayoutsResult(coverLayouts, singleLayouts, doubleLayouts)

    /**
     * Adds single-page and double-page lists grouped only by whether the page has text.
     */
    @Parcelize
    data class BookSinglePageLayoutsResult(
        override val coverLayouts: List<DoublePageDesign>,
        override val singleLayouts: List<SinglePageDesign>,
        override val doubleLayouts: List<DoublePageDesign>,
        val singlePagesWithTextLayouts: List<SinglePageDesign>,
        val singlePagesWithoutTextLayouts: List<SinglePageDesign>,
        val doublePagesWithTextLayouts: List<DoublePageDesign>,
        val doublePagesWithoutTextLayouts: List<DoublePageDesign>
    ) : BookPageLayoutsResult(coverLayouts, singleLayouts, doubleLayouts)
}
