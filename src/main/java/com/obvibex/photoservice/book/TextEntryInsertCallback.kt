package com.obvibex.photoservice.book

import com.obvibex.photoservice.model.DoublePageTextEntry

import io.reactivex.CompletableEmitter

/**
 *  Callback storing an inserted text entry on its page,
 *  used in [BookEditorViewModel.insertTextEntry]
 */
internal class TextEntryInsertCallback(
    private val viewModel: BookEditorViewModel,
    private val textEntry: DoublePageTextEntry,
    private val pageIdAtPosition: Int,
    private val emitter: CompletableEmitter
) : (Long?, Throwable?) -> Unit {

    /**
     * The emitter completes when an id arrives, and also after an error without an id, which is
     * logged.
     */
    override fun invoke(id: Long?, error: Throwable?) {
        if (id != null) {
            textEntry.id = id
            // The page's list is created on the first insert. The safe cast skips the add if the
            // stored list is not mutable.
            viewModel.textEntries.putIfAbsent(pageIdAtPosition, mutableListOf())
            (viewModel.textEntries[pageIdAtPosition] as? MutableList<DoublePageTextEntry>)
                ?.add(textEntry)
            emitter.onComplete()
        }
        error?.let {
            viewModel.appLogger.logError(viewModel.tagName, null, it)
            if (id == null) emitter.onComplete()
        }
    }

}
