package com.obvibex.photoservice.editor.layouts.configuration

/**
 * Ordinals follow declaration order, so inserting or reordering entries shifts them.
 */
enum class PagePosition {
    DOUBLE, LEFT, RIGHT, SPINE, LEFT_WITH_SPINE, RIGHT_WITH_SPINE // left page with included spine or right page with included spine
}
