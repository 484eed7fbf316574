/*
 * Inner-page entry that passes every argument straight to BookEditorPageItem, including the last
 * and second-to-last flags the caller supplies, and reports the INNER_PAGE view type. Its double
 * page design may be null, and its config must be a BookInnerPageConfig.
 */
package com.obvibex.photoservice.book.listitems

import com.obvibex.photoservice.book.rendering.BookInnerPageConfig
import com.obvibex.photoservice.editor.bottomsheet.PageSelectionType
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign

class BookEditorInnerPageItem(
    id: Int,
    pageSelectionType: PageSelectionType,
    selectedImageIndex: Int,
    doublePageDesign: DoublePageDesign?,
    leftPageDesign: SinglePageDesign,
    rightPageDesign: SinglePageDesign,
    useDoublePageDesign: Boolean,
    pageConfig: BookInnerPageConfig,
    editMode: Boolean,
    currentlyDraggedIndex: Int,
    isLastPageItem: Boolean,
    isSecondToLastPageItem: Boolean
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
    isLastPageItem = isLastPageItem,
    isSecondToLastPageItem = isSecondToLastPageItem
) {
    override val viewType: ViewType get() = ViewType.INNER_PAGE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes must match, an inner page never equals a cover page, even
        // with the same id and settings.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        return true
    }
}
