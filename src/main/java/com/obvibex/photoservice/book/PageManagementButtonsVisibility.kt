/*
 * Holds visibility flags for the add, remove and move page buttons.
 */
package com.obvibex.photoservice.book

data class PageManagementButtonsVisibility(
    val isAddPageButtonVisible: Boolean,
    val isRemovePageButtonVisible: Boolean,
    val isMovePageButtonVisible: Boolean
)
