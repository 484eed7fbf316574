/*
 * Builds the DoublePagePageEntry record for one spread from the chosen designs and colour schemes,
 * and keeps no state between calls.
 */
package com.obvibex.photoservice.book.rendering

import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.DoublePagePageEntry

object BookDoublePageEntryGenerator {
    /**
     * isUsingDoublePageDesign is true when either flag is set. Each side's colour falls back
     * independently to randomPageColorSchemeInt, so left = 5 with right = null gives left 5 and
     * right the random value.
     */
    fun generateDoublePageEntry(
        metaProjectId: Long,
        projectId: Long,
        pageIndex: Int,
        useCoverLayout: Boolean,
        useDoublePageDesign: Boolean,
        doublePageDesign: DoublePageDesign?,
        leftSinglePageDesign: SinglePageDesign,
        rightSinglePageDesign: SinglePageDesign,
        leftPageColorSchemeInt: Int?,
        rightPageColorSchemeInt: Int?,
        randomPageColorSchemeInt: Int
    ): DoublePagePageEntry {
        // The id is always 0L and both background effects are always NONE. A null double-page
        // design yields an empty designDouble string, and positionIndex takes pageIndex.
        return DoublePagePageEntry(
            id = 0L,
            designDouble = doublePageDesign?.layoutId ?: "",
            designLeft = leftSinglePageDesign.layoutId,
            designRight = rightSinglePageDesign.layoutId,
            isUsingDoublePageDesign = useCoverLayout || useDoublePageDesign,
            colorHexLeft = leftPageColorSchemeInt ?: randomPageColorSchemeInt,
            colorHexRight = rightPageColorSchemeInt ?: randomPageColorSchemeInt,
            backgroundEffectLeft = PageBackgroundEffect.NONE,
            backgroundEffectRight = PageBackgroundEffect.NONE,
            metaProjectId = metaProjectId,
            projectId = projectId,
            positionIndex = pageIndex
        )
    }
}
