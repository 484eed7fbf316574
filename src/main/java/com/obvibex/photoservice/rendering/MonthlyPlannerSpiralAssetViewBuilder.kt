/*
 * Adds a binding spiral image to the layout only when the config is a calendar config whose
 * product is a monthly planner; for any other config the layout is left unchanged. The drawable is
 * chosen from the product id and the calendar design.
 */
package com.obvibex.photoservice.rendering

import android.widget.FrameLayout
import android.widget.ImageView
import com.obvibex.photoservice.calendar.assets.CalendarSpiralAsset
import com.obvibex.photoservice.calendar.rendering.CalendarPageConfig
import com.obvibex.photoservice.util.ProductProvider

class MonthlyPlannerSpiralAssetViewBuilder {

    private fun monthlyPlannerSpiral(pageConfig: CalendarPageConfig, editorLayout: EditorLayout): ImageView {
        val cutInsets = pageConfig.cutInsets
        // The view fills the page minus the cut insets and is offset by the left and top insets,
        // so it stays inside the cut area.
        val layoutParams = FrameLayout.LayoutParams(pageConfig.pageWidth - cutInsets.horizontal, pageConfig.pageHeight - cutInsets.vertical).apply {
            leftMargin = cutInsets.left
            topMargin = cutInsets.top
        }
        val spiral = CalendarSpiralAsset.getSpiralAsset(pageConfig.productId).getBindingDrawableResId(pageConfig.calendarDesign)

        return ImageView(editorLayout.context).apply {
            this.layoutParams = layoutParams
            setImageResource(spiral)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    fun addSpiralViewIfNeeded(editorLayout: EditorLayout, pageConfig: PageConfig) {
        when (pageConfig) {
            is CalendarPageConfig -> if (ProductProvider.isMonthlyPlanner(pageConfig.productId)) editorLayout.addView(monthlyPlannerSpiral(pageConfig, editorLayout))
        }
    }
}
