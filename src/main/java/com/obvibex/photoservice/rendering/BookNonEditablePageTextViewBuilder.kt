/*
 * Places a grey "page cannot be edited" notice over the half of a spread that the book marks as
 * non-editable. addNonEditablePageTextViewIfNeeded first filters through
 * validatePageConfiguration. It then converts the book's first and last non-editable page indices
 * into spread indices and sizes a box for the chosen half. addNonEditableView styles a centred
 * TextView on a white background with that box and adds it to the layout.
 */
package com.obvibex.photoservice.rendering

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvibex.photoservice.book.rendering.BookPageConfig
import com.obvibex.photoservices.roomforproducts.R

class BookNonEditablePageTextViewBuilder {
    /**
     * The text size comes from getDimension, which returns pixels, so it is applied with
     * COMPLEX_UNIT_PX to avoid scaling it again.
     */
    private fun addNonEditableView(editorLayout: EditorLayout, textViewLayoutParams: FrameLayout.LayoutParams) {
        with (editorLayout.context) {
            val resources = resources

            val textColorResId = R.color.medium_grey
            val textColor = ContextCompat.getColor(this, textColorResId)
            val textSize = resources.getDimension(R.dimen.text_smallest)
            val textPadding = resources.getDimension(R.dimen.spacing_medium).toInt()

            val textView = TextView(this).apply {
                layoutParams = textViewLayoutParams
                gravity = Gravity.CENTER
                setBackgroundColor(Color.WHITE)
                setPadding(textPadding, textPadding, textPadding, textPadding)
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                setText(R.string.editor_pageCannotBeEdited_message)
            }

            editorLayout.addView(textView)
        }
    }

    fun addNonEditablePageTextViewIfNeeded(editorLayout: EditorLayout, bookPageConfig: PageConfig, isTextEditMode: Boolean, isNotPreview: Boolean) {
        val pageConfig = validatePageConfiguration(bookPageConfig, isNotPreview) ?: return
        val bookInfo = pageConfig.bookInfo
        val rowPageIndex = pageConfig.pageIndex
        // Integer halving turns a page index into a spread index. Page 5 maps to spread 2, and
        // page 1 maps to 0, which the greater-than-zero checks below then treat as no first page.
        val firstPageIndexZeroBased = bookInfo.nonEditableFirstPageIndex / 2
        val lastPageIndexZeroBased = bookInfo.nonEditableLastPageIndex / 2

        val isFirstPage = firstPageIndexZeroBased > 0 && rowPageIndex == firstPageIndexZeroBased
        val isLastPage = lastPageIndexZeroBased > 0 && rowPageIndex != 0 && rowPageIndex == lastPageIndexZeroBased

        // When one spread is both first and last, edit mode puts the box at the left margin, while
        // the other mode puts it on the right half.
        if (isFirstPage || isLastPage) {
            val textViewX: Int
            val textViewY: Int
            val textViewWidth: Int
            val textViewHeight: Int

            // In text edit mode the box stays inside the cutting margins. With innerPageWidth 2000
            // and left and right margins of 50, it is 950 wide. It sits at x 50 for the first page
            // or x 1000 for the last, where the last page's x has no margin offset.
            if (isTextEditMode) {
                textViewWidth = (bookInfo.innerPageWidth - bookInfo.innerPageCuttingMargins.left - bookInfo.innerPageCuttingMargins.right) / 2
                textViewHeight = bookInfo.innerPageHeight - bookInfo.innerPageCuttingMargins.top - bookInfo.innerPageCuttingMargins.bottom
                textViewX = if (isFirstPage) {
                    bookInfo.innerPageCuttingMargins.left
                } else {
                    bookInfo.innerPageWidth / 2
                }
                textViewY = bookInfo.innerPageCuttingMargins.top
            } else {
                // Outside edit mode the box covers a full half of the inner page, including the
                // margins.
                textViewWidth = bookInfo.innerPageWidth / 2
                textViewHeight = bookInfo.innerPageHeight
                textViewX = if (isLastPage) {
                    bookInfo.innerPageWidth / 2
                } else {
                    0
                }
                textViewY = 0
            }

            val textViewLayoutParams = FrameLayout.LayoutParams(textViewWidth, textViewHeight).apply {
                leftMargin = textViewX
                topMargin = textViewY
            }

            addNonEditableView(editorLayout, textViewLayoutParams)
        }
    }

    /**
     * A null result makes the caller return early. This happens for non-book configs, for
     * previews, and for books without a cover.
     */
    private fun validatePageConfiguration(pageConfig: PageConfig, isNotPreview: Boolean): BookPageConfig? {
        val bookPageConfig = pageConfig as? BookPageConfig
        return if (bookPageConfig != null && isNotPreview && bookPageConfig.bookInfo.hasCover) {
            bookPageConfig
        } else {
            null
        }
    }
}
