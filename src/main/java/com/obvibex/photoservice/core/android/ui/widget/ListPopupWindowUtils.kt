package com.obvibex.photoservice.core.android.ui.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ListAdapter

object ListPopupWindowUtils {

	//region FUNCTIONS
	fun measureListAdapterContentWidth(
		context: Context,
		adapter: ListAdapter,
	): Int {
		var contentWidth = 0

		val measureParent = FrameLayout(context)
		// UNSPECIFIED lets each row report its natural width, unconstrained by any parent.
		val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

		var contentItemView: View? = null
		var contentItemType = 0
		for (position in 0 until adapter.count) {
			val positionType = adapter.getItemViewType(position)
			if (positionType != contentItemType) {
				contentItemType = positionType
				contentItemView = null
			}
			// The previous view goes back in as convertView when its view type matches, so recycling adapters reuse it.
			// An empty adapter yields 0.
			contentItemView = adapter.getView(position, contentItemView, measureParent)
			contentItemView.measure(widthMeasureSpec, heightMeasureSpec)
			val contentItemWidth = contentItemView.measuredWidth
			if (contentItemWidth > contentWidth) {
				contentWidth = contentItemWidth
			}
		}

		return contentWidth
	}
	//endregion
}
