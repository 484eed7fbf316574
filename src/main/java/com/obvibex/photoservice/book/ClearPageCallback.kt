/*
 * Once the cleared replacement page gets its id, appends it to the page entries and republishes
 * pages and editor items. It then signals the cleared-and-moved snackbar and clears the modifying
 * flag.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.editor.BookEditorRemovePageViewAction
import com.obvibex.photoservice.model.DoublePagePageEntry

internal class ClearPageCallback(
    private val newPage: DoublePagePageEntry,
    private val viewModel: BookEditorViewModel
) : (List<Long>) -> Unit {

    override fun invoke(list: List<Long>) {
        // first() throws on an empty id list.
        newPage.id = list.first()

        viewModel.pageEntries.add(newPage)
        viewModel.updatePageEntries(viewModel.pageEntries)
        viewModel.publishEditorItems()
        viewModel.emitViewAction(BookEditorRemovePageViewAction.ShowClearedPageAndMovedToEndSnackbar)
        viewModel.isModifyingPages = false
    }
}
