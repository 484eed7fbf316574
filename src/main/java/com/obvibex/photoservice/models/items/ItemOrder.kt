package com.obvibex.photoservice.models.items

enum class ItemOrder {
    FIRST,
    MIDDLE,
    LAST,
    SINGLE;

    val isFirstOrSingle get() = this == FIRST || this == SINGLE

    val isLastOrSingle get() = this == LAST || this == SINGLE

    companion object {
        /**
         * Example: from(2, 3) gives LAST and from(0, 1) gives SINGLE; an index past the end gives
         * MIDDLE.
         */
        fun from(index: Int, count: Int): ItemOrder {
            val isFirst = index == 0
            val isLast = index == count - 1

            return when {
                isFirst && isLast -> SINGLE
                isFirst -> FIRST
                isLast -> LAST
                else -> MIDDLE
            }
        }
    }
}
