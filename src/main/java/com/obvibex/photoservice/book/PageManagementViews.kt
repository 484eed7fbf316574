/*
 * Bundles the views for adding, removing and moving pages; the move shadow is optional.
 */
package com.obvibex.photoservice.book

import android.view.View

data class PageManagementViews(
    val addPageView: View,
    val removePageView: View,
    val movePageView: View,
    val movePageShadowView: View? = null,
)
