/*
 * Holds the sizes and cutting margins of a book's inner pages and cover, plus its versions; the
 * cover values default to zero when not given.
 */
package com.obvibex.photoservice.model.products.books

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle

data class BookConfiguration(
    val innerPageWidth: Int,
    val innerPageHeight: Int,
    val innerPageCuttingMargins: CutInsets,
    val coverHeight: Int = 0,
    val coverScanCodeRect: Rectangle = Rectangle(0, 0, 0, 0),
    val coverCuttingMargins: CutInsets = CutInsets(0, 0, 0, 0),
    val bookVersions: BookConfigurationVersions,
)
