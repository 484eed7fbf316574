/*
 * Classifies an item's position within a list of a given size as first, middle, last or sole item.
 */
package com.obvibex.photoservice.models.items

enum class ItemOrder {
    FIRST,
    MIDDLE,
    LAST,
    SINGLE;

    fun isFirstOrSingle() = this == FIRST || this == SINGLE

    fun isLastOrSingle() = this == LAST || this == SINGLE

    companion object {
        fun from(position: Int, total: Int): ItemOrder {
            val isFirst = position == 0
            val isLast = position == total - 1

            // Position 0 of total 1 gives SINGLE; with total 0, position 0 gives FIRST, and
            // out-of-range positions give MIDDLE.
            return when {
                isFirst && isLast -> SINGLE
                isFirst -> FIRST
                isLast -> LAST
                else -> MIDDLE
            }
        }
    }
}
