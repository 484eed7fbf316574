/*
 * Side effect whose single case requests image import, with optional generated page layouts and
 * page-count tracking.
 */
package com.obvibex.photoservice.book.autofill.business

import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult

sealed class AutoFillSideEffect {
    data class ImportImages(
        val pageLayouts: BookPageLayoutsResult.PageLayoutsResult?,
        val tracking: TrackingPageCount
    ) : AutoFillSideEffect()
}
