/*
 * For every page of a spiral book, overlays the spiral drawable across the page area inside the
 * cut insets. It does not check the page index, unlike the back-page builder. Configs that are not
 * BookPageConfig, and products that ProductProvider does not report as spiral books, are skipped.
 */
package com.obvibex.photoservice.rendering

import android.widget.FrameLayout
import android.widget.ImageView
import com.obvibex.photoservice.book.rendering.BookPageConfig
import com.obvibex.photoservice.util.ProductProvider

class BookSpiralAssetViewBuilder {
    fun addSpiralViewIfNeeded(editorLayout: EditorLayout, pageConfig: PageConfig) {
        if (pageConfig !is BookPageConfig) return
        val bookInfo = pageConfig.bookInfo

        val productId = bookInfo.productId

        if (ProductProvider.isSpiralBook(productId)) {
            val cutInsets = pageConfig.cutInsets
            // Both axes drop their insets. A 2000 by 1400 page with 30 on every side gives a 1940
            // by 1340 view offset by (30, 30).
            val width = pageConfig.pageWidth - cutInsets.horizontal
            val height = pageConfig.pageHeight - cutInsets.vertical
            val imageViewLayoutParams = FrameLayout.LayoutParams(width, height).apply {
                leftMargin = cutInsets.left
                topMargin = cutInsets.top
            }

            val context = editorLayout.context
            val drawableResId = SpiralAsset.get(bookInfo).drawableResId

            val spiralView = ImageView(context).apply {
                layoutParams = imageViewLayoutParams
                setImageResource(drawableResId)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            // The view is appended last, so it draws above whatever the layout already held when
            // this was called.
            editorLayout.addView(spiralView)
        }
    }
}
