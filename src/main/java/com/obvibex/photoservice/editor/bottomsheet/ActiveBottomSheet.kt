/*
 * Names which editor bottom sheet is active, where NONE means no tab is selected.
 */
package com.obvibex.photoservice.editor.bottomsheet

enum class ActiveBottomSheet {
    NONE,
    IMAGES,
    LAYOUTS,
    COLORS,
    SETTINGS
}
