/*
 * Holds the state shared by cover and inner page entries: the selection type and selected image
 * index, the double and single page designs and which one is in use, the page config, edit mode,
 * the dragged index and the position flags. Every page property is read-only after construction.
 * Equals and hashCode cover each of them, so a change in any setting makes two entries compare
 * unequal.
 */
package com.obvibex.photoservice.book.listitems

import com.obvibex.photoservice.book.rendering.BookPageConfig
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.products.books.BookInfo

abstract class BookEditorPageItem(
    id: Int,
    val pageSelectionType: PageSelectionType,
    val selectedImageIndex: Int,
    val doublePageDesign: DoublePageDesign?,
    val leftPageDesign: SinglePageDesign,
    val rightPageDesign: SinglePageDesign,
    val isUsingDoublePageDesign: Boolean,
    val pageConfig: BookPageConfig,
    val editMode: Boolean,
    val currentlyDraggedIndex: Int,
    val isLastPageItem: Boolean,
    val isSecondToLastPageItem: Boolean,
) : BookEditorAdapterItem(id) {
    /**
     * Derived from pageConfig rather than stored, so it is not compared on its own. Its effect on
     * equality comes only through pageConfig.
     */
    val bookInfo: BookInfo get() = pageConfig.bookInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The parent check adds id and view type. Entries of different subclasses already fail the
        // class test before that.
        if (!super.equals(other)) return false

        other as BookEditorPageItem

        if (pageSelectionType != other.pageSelectionType) return false
        if (selectedImageIndex != other.selectedImageIndex) return false
        if (doublePageDesign != other.doublePageDesign) return false
        if (leftPageDesign != other.leftPageDesign) return false
        if (rightPageDesign != other.rightPageDesign) return false
        if (isUsingDoublePageDesign != other.isUsingDoublePageDesign) return false
        if (pageConfig != other.pageConfig) return false
        if (editMode != other.editMode) return false
        if (currentlyDraggedIndex != other.currentlyDraggedIndex) return false
        if (isLastPageItem != other.isLastPageItem) return false
        if (isSecondToLastPageItem != other.isSecondToLastPageItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + pageSelectionType.hashCode()
        result = 31 * result + selectedImageIndex
        // A null double page design adds 0 to the hash. This matches equals, which treats two
        // nulls as equal.
        result = 31 * result + (doublePageDesign?.hashCode() ?: 0)
        result = 31 * result + leftPageDesign.hashCode()
        result = 31 * result + rightPageDesign.hashCode()
        // Booleans hash as 1231 for true and 1237 for false, so flipping this or any later flag
        // changes the result.
        result = 31 * result + isUsingDoublePageDesign.hashCode()
        result = 31 * result + pageConfig.hashCode()
        result = 31 * result + editMode.hashCode()
        // Two more multiply-by-31 steps follow. So with everything else equal, a dragged index of
        // 3 instead of 2 raises the final hash by 961, modulo Int overflow.
        result = 31 * result + currentlyDraggedIndex
        result = 31 * result + isLastPageItem.hashCode()
        result = 31 * result + isSecondToLastPageItem.hashCode()
        return result
    }
}
