/*
 * Holds one layout choice: its page design, icon drawable, click handler and selection flag.
 */
package com.obvibex.photoservice.editor.bottomsheet.layouts

import android.view.View

import com.obvibex.photoservice.model.products.Page

data class LayoutItem(
    val design: Page,
    val drawableResource: Int,
    val onClickListener: View.OnClickListener,
    val isSelected: Boolean
)
