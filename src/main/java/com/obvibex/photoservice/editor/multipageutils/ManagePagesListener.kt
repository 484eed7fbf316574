/*
 * Callback contract for adding or removing pages, one double page by index or several at once.
 */
package com.obvibex.photoservice.editor.multipageutils

typealias DoublePageIndex = Int


interface ManagePagesListener {
    fun onRemovePageClicked(doublePageIndex: DoublePageIndex)

    fun onAddPageClicked(doublePageIndex: DoublePageIndex)

    fun onRemoveMultiplePagesClicked()

    fun onAddMultiplePagesClicked()
}
