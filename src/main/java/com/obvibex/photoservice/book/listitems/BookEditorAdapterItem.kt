/*
 * Base type for book editor list entries. Each entry has a mutable integer id and a fixed view
 * type. Two entries are equal only when their runtime classes, ids and view types all match.
 */
package com.obvibex.photoservice.book.listitems

/**
 * id is a var that feeds hashCode, so changing it while the item sits in a hash-based collection
 * makes the item impossible to find there.
 */
abstract class BookEditorAdapterItem(var id: Int) {
    enum class ViewType {
        COVER_PAGE, INNER_PAGE, SPACE, ADD_REMOVE_PAGES
    }

    abstract val viewType: ViewType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BookEditorAdapterItem

        if (id != other.id) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + viewType.hashCode()
        return result
    }
}
