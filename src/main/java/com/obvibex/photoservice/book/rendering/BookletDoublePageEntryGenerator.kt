/*
 * Builds DoublePagePageEntry values for booklet products with id 0, defaulting missing colors to
 * white and both background effects to BLUR. The design-object overload reduces each design to its
 * layoutId, or an empty string when absent, and forwards to the string overload, which picks the
 * double-page layout and sets the double-page flag.
 */
package com.obvibex.photoservice.book.rendering

import android.graphics.Color
import androidx.annotation.ColorInt

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.DoublePagePageEntry
import com.obvibex.photoservice.util.ProductProvider

/**
 * Responsible for generation of double page entries of booklet.
 */
object BookletDoublePageEntryGenerator {

    fun canGeneratePageEntry(productId: Long): Boolean = ProductProvider.isBooklet(productId)

    /**
     * Passing empty strings overrides the string overload's default layout ids, so a missing
     * design yields an empty id; designDouble here always equals the doublePageDesign layoutId, so
     * the cover-layout choice below gives the same result either way.
     */
    fun generateDoublePageEntry(
        metaProjectId: Long,
        projectId: Long,
        pageIndex: Int,
        useCoverLayout: Boolean,
        useDoublePageDesign: Boolean,
        doublePageDesign: DoublePageDesign?,
        leftSinglePageDesign: SinglePageDesign?,
        rightSinglePageDesign: SinglePageDesign?,
        @ColorInt leftPageColorSchemeInt: Int?,
        @ColorInt rightPageColorSchemeInt: Int?,
        leftBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.BLUR,
        rightBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.BLUR
    ): DoublePagePageEntry = generateDoublePageEntry(
        metaProjectId = metaProjectId,
        projectId = projectId,
        pageIndex = pageIndex,
        useCoverLayout = useCoverLayout,
        useDoublePageDesign = useDoublePageDesign,
        doublePageDesign = doublePageDesign,
        designDouble = doublePageDesign?.layoutId ?: "",
        designLeft = leftSinglePageDesign?.layoutId ?: "",
        designRight = rightSinglePageDesign?.layoutId ?: "",
        leftPageColorSchemeInt = leftPageColorSchemeInt,
        rightPageColorSchemeInt = rightPageColorSchemeInt,
        leftBackgroundEffect = leftBackgroundEffect,
        rightBackgroundEffect = rightBackgroundEffect
    )

    /**
     * designDouble is kept only when useCoverLayout is set and it is not blank; otherwise the
     * layoutId of doublePageDesign, or an empty string, is stored. isUsingDoublePageDesign is true
     * when either flag is set. For example, useCoverLayout true with a blank designDouble and no
     * doublePageDesign stores an empty id.
     */
    fun generateDoublePageEntry(
        metaProjectId: Long,
        projectId: Long,
        pageIndex: Int,
        useCoverLayout: Boolean,
        useDoublePageDesign: Boolean,
        doublePageDesign: DoublePageDesign?,
        designDouble: String = "layout_202012_booklet_cover_i1_t1_01",
        designLeft: String = "layout_202012_booklet_single_i1_t0_02",
        designRight: String = "layout_202012_booklet_single_i1_t0_02",
        @ColorInt leftPageColorSchemeInt: Int?,
        @ColorInt rightPageColorSchemeInt: Int?,
        leftBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.BLUR,
        rightBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.BLUR
    ): DoublePagePageEntry = DoublePagePageEntry(
        id = 0L,
        designDouble = if (useCoverLayout && designDouble.isNotBlank()) designDouble else doublePageDesign?.layoutId ?: "",
        designLeft = designLeft,
        designRight = designRight,
        isUsingDoublePageDesign = useCoverLayout || useDoublePageDesign,
        colorHexLeft = leftPageColorSchemeInt ?: Color.WHITE,
        colorHexRight = rightPageColorSchemeInt ?: Color.WHITE,
        backgroundEffectLeft = leftBackgroundEffect,
        backgroundEffectRight = rightBackgroundEffect,
        metaProjectId = metaProjectId,
        projectId = projectId,
        positionIndex = pageIndex
    )

}
