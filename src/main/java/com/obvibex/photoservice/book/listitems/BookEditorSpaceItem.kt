/*
 * Spacer entry of a given pixel size. Its equality and hash combine id, view type and that size.
 */
package com.obvibex.photoservice.book.listitems

class BookEditorSpaceItem(
    id: Int,
    val spaceInPx: Int
) : BookEditorAdapterItem(id) {
    override val viewType: ViewType
        get() = ViewType.SPACE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BookEditorSpaceItem

        if (spaceInPx != other.spaceInPx) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The size is added after the parent hash is multiplied by 31. For example, a parent hash
        // of 10 and a size of 24 px give 334.
        result = 31 * result + spaceInPx
        return result
    }
}
