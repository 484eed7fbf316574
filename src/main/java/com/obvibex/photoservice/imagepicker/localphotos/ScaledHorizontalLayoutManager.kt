/*
 * Lays out items in a horizontal list and forces each item's width to a fixed share of the space
 * between start and end padding. Every way RecyclerView creates layout params applies that width.
 * Params with a non-positive width are rejected, which makes RecyclerView generate them again.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [LinearLayoutManager] that forces scaling of the content in the list by a fixed factor.
 */
internal class ScaledHorizontalLayoutManager(
    context: Context?,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(
    context,
    HORIZONTAL,
    reverseLayout,
) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().also { params ->
            params.scaleLayout()
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).also { params ->
            params.scaleLayout()
        }
    }

    override fun generateLayoutParams(
        context: Context?,
        attrs: AttributeSet?
    ): RecyclerView.LayoutParams {
        return super.generateLayoutParams(context, attrs).also { params ->
            params.scaleLayout()
        }
    }

    /**
     * Uses the manager's current width, so params made before the RecyclerView is measured get
     * width 0 and are later rejected.
     */
    private val horizontalSpace: Int
        get() = width - paddingStart - paddingEnd

    private fun RecyclerView.LayoutParams.scaleLayout() {
        // For example, a 1000px width with 20px padding on each side gives (960 * 0.47).toInt() =
        // 451px per item.
        width = (horizontalSpace * SINGLE_IMAGE_ITEM_SCALE_RATIO).toInt()
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return super.checkLayoutParams(lp) && lp != null && lp.width > 0
    }

    companion object {
        private const val SINGLE_IMAGE_ITEM_SCALE_RATIO: Float = 0.47f
    }
}
