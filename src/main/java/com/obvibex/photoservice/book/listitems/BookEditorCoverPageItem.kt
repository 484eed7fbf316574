/*
 * Cover-page entry that passes its page settings to BookEditorPageItem and reports the COVER_PAGE
 * view type. It always marks itself as neither the last nor the second-to-last page. Unlike the
 * inner page, it requires a non-null double page design and takes a BookCoverPageConfig.
 */
package com.obvibex.photoservice.book.listitems

import com.obvibex.photoservice.book.rendering.BookCoverPageConfig
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign

class BookEditorCoverPageItem(
    id: Int,
    pageSelectionType: PageSelectionType,
    selectedImageIndex: Int,
    doublePageDesign: DoublePageDesign,
    leftPageDesign: SinglePageDesign,
    rightPageDesign: SinglePageDesign,
    useDoublePageDesign: Boolean,
    pageConfig: BookCoverPageConfig,
    editMode: Boolean,
    currentlyDraggedIndex: Int
) : BookEditorPageItem(
    id = id,
    pageSelectionType = pageSelectionType,
    selectedImageIndex = selectedImageIndex,
    doublePageDesign = doublePageDesign,
    leftPageDesign = leftPageDesign,
    rightPageDesign = rightPageDesign,
    isUsingDoublePageDesign = useDoublePageDesign,
    pageConfig = pageConfig,
    editMode = editMode,
    currentlyDraggedIndex = currentlyDraggedIndex,
    isLastPageItem = false,
    isSecondToLastPageItem = false
) {
    override val viewType: ViewType get() = ViewType.COVER_PAGE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // No fields are added here, so equality is just the parent's check. hashCode is inherited
        // unchanged, which keeps the two consistent.
        if (!super.equals(other)) return false

        return true
    }
}
