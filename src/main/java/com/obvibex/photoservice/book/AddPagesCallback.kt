/*
 * Completes adding generated double pages once their ids arrive. It assigns ids by position,
 * appends the pages and moves them into place, then republishes editor items and the cover and
 * clears the page-modifying flag.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.editor.ProjectEditorViewAction
import com.obvibex.photoservice.model.DoublePagePageEntry

internal class AddPagesCallback(
    private val generatedNewDoublePages: List<DoublePagePageEntry>,
    private val viewModel: BookEditorViewModel,
    private val pageIndex: Int,
    private val doublePageAmount: Int
) : (List<Long>) -> Unit {

    override fun invoke(list: List<Long>) {
        // Ids pair with pages by index, so an id list shorter than the generated pages throws
        // IndexOutOfBoundsException.
        generatedNewDoublePages.forEachIndexed { index, entry -> entry.setId(list[index]) }

        viewModel.pageEntries.addAll(generatedNewDoublePages)
        if (viewModel.bookPageCountProvider.hasOneDoublePageIncrement(viewModel.bookInfo)) {
            viewModel.movePage(viewModel.pageCount - 1, pageIndex)
            if (pageIndex == viewModel.pageCount - 1) {
                viewModel.emitViewAction(ProjectEditorViewAction.ScrollToBottom)
            }
        } else {
            // Example: with pageCount 10 and doublePageAmount 2, this calls movePage(7, 9) and
            // then movePage(8, pageIndex).
            viewModel.movePage(viewModel.pageCount - doublePageAmount - 1, viewModel.pageCount - 1)
            viewModel.movePage(viewModel.pageCount - 2, pageIndex)
        }

        viewModel.updateProductId(viewModel.productId)
        viewModel.publishEditorItems()
        viewModel.refreshCover()
        viewModel.isModifyingPages = false
    }
}
