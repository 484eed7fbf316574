/*
 * Horizontal strip of equal-width tab buttons, built once from TabParams. tabButtons keeps the
 * buttons for bulk enable, disable and deselect. Each click reports its destination to the
 * listener and then updates the selection.
 */
package com.obvibex.photoservice.editor.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class TabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tabButtons: MutableList<TabButton> = mutableListOf()
    private var onTabSelectedListener: ((TabDestination) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private fun createTab(params: TabParams) = TabButton(context).apply {
        setParams(params)
        spaceEvenly(this)

        // The listener fires on every click, even when the click only clears the selection.
        setOnClickListener {
            onTabSelectedListener?.invoke(params.tabDestination)
            // Selection toggles and stays exclusive: clicking an unselected tab leaves only that
            // tab selected, while clicking the selected tab leaves none selected.
            val selected = isSelected
            unSelectAllButtons()
            isSelected = !selected
        }
    }

    private fun unSelectAllButtons() {
        tabButtons.forEach {
            it.isSelected = false
        }
    }

    fun disableAll() {
        tabButtons.forEach {
            it.isEnabled = false
        }
    }

    fun enableAll() {
        tabButtons.forEach {
            it.isEnabled = true
        }
    }

    fun setTabs(tabsParams: List<TabParams>) {
        // Only the first non-empty call builds buttons; later calls are ignored, so the set of
        // tabs cannot be replaced.
        if (tabButtons.isEmpty() && tabsParams.isNotEmpty()) {
            tabsParams.forEach { tabParams ->
                createTab(tabParams).also { tab ->
                    tabButtons.add(tab)
                    addView(tab)
                }
            }
        }
    }

    /**
     * Zero width with weight 1 splits the row evenly; for example, four tabs each take a quarter.
     */
    private fun spaceEvenly(view: View) {
        view.layoutParams = LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1f,
        )
    }

    fun setOnTabSelectedListener(onTabSelectedListener: (TabDestination) -> Unit) {
        this.onTabSelectedListener = onTabSelectedListener
    }
}
