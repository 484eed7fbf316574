/*
 * Maps each page side to its selector radio button id, and NONE has no button, so its id is null.
 */
package com.obvibex.photoservice.editor

import androidx.annotation.IdRes

import com.obvibex.photoservices.roomforproducts.R

enum class PageSide(@IdRes val buttonResId: Int?) {
	LEFT(R.id.left_select_page_side_radio_button), DOUBLE(R.id.middle_select_page_side_radio_button), RIGHT(
		R.id.right_select_page_side_radio_button), NONE(null)
}
