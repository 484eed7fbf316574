/*
 * Entry for adding or removing pages. It carries an optional pixel spacing that counts toward
 * equality along with id and view type.
 */
package com.obvibex.photoservice.book.listitems

class BookEditorAddRemovePagesItem(
    id: Int,
    val spaceInPx: Int?
) : BookEditorAdapterItem(id) {
    override val viewType: ViewType
        get() = ViewType.ADD_REMOVE_PAGES

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BookEditorAddRemovePagesItem

        if (spaceInPx != other.spaceInPx) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null spacing hashes as 0, the same as a spacing of 0. Equals still tells the two
        // apart, which the hash contract allows.
        result = 31 * result + (spaceInPx ?: 0)
        return result
    }
}
