/*
 * Enumerates four page selection kinds, with NONE as the no-selection value.
 */
package com.obvibex.photoservice.editor.bottomsheet

enum class PageSelectionType {
    NONE,
    LEFT,
    RIGHT,
    DOUBLE
}
