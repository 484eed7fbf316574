/*
 * For spiral A5 or A6 books, adds a back-page overlay to the first spread of the editor layout.
 * The overlay is a white backing view with the size-specific drawable over it. Any page config
 * that is not a BookPageConfig is skipped. The drawable comes from BackPageAsset.get, which is
 * reached only after the same spiral and size test.
 */
package com.obvibex.photoservice.rendering

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvibex.photoservice.book.rendering.BookPageConfig
import com.obvibex.photoservice.model.products.books.BookInfo

class BookBackPageAssetViewBuilder {
    fun addBackPageViewIfNeeded(editorLayout: EditorLayout, pageConfig: PageConfig) {
        if (pageConfig !is BookPageConfig) return
        val bookInfo = pageConfig.bookInfo

        if (isSpiralBookWithBackPage(bookInfo, pageConfig.pageIndex)) {
            val cutInsets = pageConfig.cutInsets
            // The width is half the page without subtracting insets, while the height drops the
            // vertical insets. For example, a 2000 by 1400 page with 30 top and 30 bottom gives a
            // 1000 by 1340 view at (left, top).
            val backPageWidth = pageConfig.pageWidth / 2
            val backPageHeight = pageConfig.pageHeight - cutInsets.vertical
            val backPageLayoutParams = FrameLayout.LayoutParams(backPageWidth, backPageHeight).apply {
                leftMargin = cutInsets.left
                topMargin = cutInsets.top
            }

            val context = editorLayout.context
            val drawableResId = BackPageAsset.get(bookInfo).drawableResId

            val backPageBackground = ImageView(context).apply {
                layoutParams = backPageLayoutParams
                scaleType = ImageView.ScaleType.FIT_XY
                setBackgroundColor(Color.WHITE)
            }
            val backPageForegroundImage = ImageView(context).apply {
                layoutParams = backPageLayoutParams
                scaleType = ImageView.ScaleType.FIT_START
                setImageResource(drawableResId)
            }

            // The white view is added first so that the drawable, added second, draws over it;
            // swapping them would hide the image.
            editorLayout.addView(backPageBackground)
            editorLayout.addView(backPageForegroundImage)
        }
    }

    /**
     * Only spread index 0 gets the back page; every later spread returns false before the book
     * type is checked.
     */
    private fun isSpiralBookWithBackPage(bookInfo: BookInfo, rowPageIndex: Int): Boolean {
        return rowPageIndex == 0 && BackPageAsset.isSpiralBookWithBackPage(bookInfo)
    }
}
