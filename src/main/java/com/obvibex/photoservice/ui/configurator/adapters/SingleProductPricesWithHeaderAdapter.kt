/*
 * Extends the price table adapter with an optional header row at adapter position 0 that collapses
 * or expands the rows below it. bind stores the header and hands the rows to the base adapter.
 * getItemCount returns 1 while collapsed, and the header plus all base rows while expanded.
 * onBindViewHolder shifts positions by one so base rows bind at their own indices. Tapping the
 * header flips isExpanded, calls notifyDataSetChanged, then reports the new state through
 * onExpandedListener.
 */
package com.obvibex.photoservice.ui.configurator.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.obvibex.photoservice.R
import com.obvibex.photoservice.models.items.ItemOrder
import com.obvibex.photoservice.models.products.prices.PriceHeader
import com.obvibex.photoservice.models.products.prices.ProductPriceModel
import com.obvibex.photoservice.ui.common.adapters.ItemsAdapter

/**
 * View types: 0 for the header row, and 1 for price rows that the base adapter creates and binds.
 */
private const val HEADER_TYPE = 0
private const val CHILD_TYPE = 1
/**
 * These guideline fractions reach only the header layout. Child rows keep the base class's private
 * values, because private members are not overridden.
 */
private const val GUIDELINE_LONG_LABEL = 0.4f
private const val GUIDELINE_SHORT_LABEL = 0.5f

class SingleProductPricesWithHeaderAdapter(context: Context) :
    SingleProductPricesAdapter(context) {

    private var header: PriceHeader? = null
    /**
     * Re-entry guard for expandOrCollapse. It is true only while notifyDataSetChanged runs inside
     * a toggle.
     */
    private var isExpanding: Boolean = false

    var onExpandedListener: OnExpandListener? = null

    private val guidelinePercentOf: (Boolean) -> Float = { isLongFromLabel: Boolean ->
        when {
            isLongFromLabel -> GUIDELINE_LONG_LABEL
            else -> GUIDELINE_SHORT_LABEL
        }
    }

    private val headerLayoutResId = R.layout.view_product_info_prices_header
    private val twentyDp = context.resources.getDimensionPixelOffset(R.dimen.twentyDp)
    /**
     * The adapter starts collapsed, so getItemCount is 1 until the header is first tapped.
     */
    private var isExpanded: Boolean = false

    init {
        notifyDataSetChanged()
    }

    interface OnExpandListener {
        fun onExpand(expanded: Boolean)
    }

    /**
     * The header is stored before super.bind, so item counts and view types computed during the
     * base bind already include it.
     */
    fun bind(newHeader: PriceHeader, newItems: List<List<ProductPriceModel>>) {
        header = newHeader
        super.bind(newItems)
    }

    private fun bindGuideline(view: View, isLongFromLabel: Boolean) {
        val guideline = view.findViewById<Guideline>(R.id.central_guideline)
        guideline.setGuidelinePercent(guidelinePercentOf(isLongFromLabel))
    }

    private fun bindHeader(view: View, header: PriceHeader) {
        bindGuideline(view, header.isLongFromLabel)
        val priceLabelView = view.findViewById<TextView>(R.id.priceLabel)
        val priceLabelLongView = view.findViewById<TextView>(R.id.priceLabelLong)
        priceLabelView.text = header.label
        priceLabelLongView.text = header.label

        val priceFromView = view.findViewById<TextView>(R.id.priceFrom)
        val discountedPriceFromView = view.findViewById<TextView>(R.id.priceFromDiscount)
        // While expanded, the from-price is blanked in both views. isDiscount picks which of the
        // two views shows, and the other stays INVISIBLE to keep its space.
        priceFromView.text = if (!isExpanded) header.priceFrom else ""
        discountedPriceFromView.text = priceFromView.text
        when {
            header.isDiscount -> {
                discountedPriceFromView.visibility = View.VISIBLE
                priceFromView.visibility = View.INVISIBLE
            }
            else -> {
                priceFromView.visibility = View.VISIBLE
                discountedPriceFromView.visibility = View.INVISIBLE
            }
        }

        // When no from-price text is shown (expanded, or priceFrom blank), the long label replaces
        // the short one. For example, collapsed with a non-blank priceFrom shows the short label.
        if (priceFromView.text.isNullOrBlank() && discountedPriceFromView.text.isNullOrBlank()) {
            priceLabelView.visibility = View.GONE
            priceLabelLongView.visibility = View.VISIBLE
        } else {
            priceLabelView.visibility = View.VISIBLE
            priceLabelLongView.visibility = View.GONE
        }

        val checkboxView = view.findViewById<CheckBox>(R.id.chevron)
        // The chevron mirrors the expanded state. It is set on each bind because
        // notifyDataSetChanged rebinds the header after every toggle.
        checkboxView.isChecked = isExpanded

        // The click listener is replaced on each bind, and a tap anywhere on the header row
        // toggles expansion.
        view.setOnClickListener {
            expandOrCollapse()
        }
    }

    private fun expandOrCollapse() {
        // The guard stops a nested call made during notifyDataSetChanged from toggling a second
        // time. The listener is told only after the guard is cleared, and it receives the new
        // state.
        if (isExpanding) return
        isExpanding = true
        isExpanded = !isExpanded
        notifyDataSetChanged()
        isExpanding = false
        onExpandedListener?.onExpand(isExpanded)
    }

    override fun bindChildRow(
        childRowView: View,
        childRow: ProductPriceModel,
        childOrder: ItemOrder,
        childRowOrder: ItemOrder
    ) {
        super.bindChildRow(childRowView, childRow, childOrder, childRowOrder)
        // This runs after the base binders, so its bottom padding on the outer container is
        // applied last.
        bindBottomSpacing(childRowView, childOrder, childRowOrder)
    }

    /**
     * The left part of this condition only matters when order.isLastOrSingle() is true, so it
     * reduces to the base rule: the divider shows on a row that is last in its order while the
     * outer order is not last.
     */
    override fun bindDivider(
        view: View,
        childOrder: ItemOrder,
        childRow: ProductPriceModel,
        order: ItemOrder
    ) {
        view.findViewById<View>(R.id.product_info_formats_table_entry_middle_divider)
            .visibility =
            if ((!childOrder.isLastOrSingle() || !order.isLastOrSingle()) && order.isLastOrSingle())
                View.VISIBLE
            else
                View.GONE
    }

    private fun bindBottomSpacing(view: View, childOrder: ItemOrder, order: ItemOrder) {
        val container = view.findViewById<View>(R.id.product_info_formats_table_container)
        // Only the row that is last or single in both orders gets 20dp of bottom padding. Every
        // other row gets 0, so a recycled view drops it.
        val bottomPadding = when {
            childOrder.isLastOrSingle() && order.isLastOrSingle() -> twentyDp
            else -> 0
        }
        container.setPadding(
            container.paddingStart,
            container.paddingTop,
            container.paddingEnd,
            bottomPadding
        )
    }

    override fun onBindViewHolder(holder: ItemsAdapter.ItemsViewHolder, position: Int) {
        // Position 0 is the header. Any later position p is bound by the base adapter as p - 1;
        // for example, position 3 binds base item 2.
        if (position > 0) {
            super.onBindViewHolder(holder, position - 1)
        } else header?.let { bindHeader(holder.itemView, it) }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 reports the header type only when a header has been bound; otherwise it
            // reports the child type.
            0 -> if (header != null) HEADER_TYPE else CHILD_TYPE
            else -> CHILD_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsAdapter.ItemsViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                // The header view is inflated against the parent without being attached. It is
                // wrapped in the base holder type so onBindViewHolder accepts it.
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(headerLayoutResId, parent, false)
                ItemsAdapter.ItemsViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getChildPosition(position: Int): ItemOrder {
        // itemCount here includes the header row when expanded, so the last index passed is one
        // higher than the base rows' last index; collapsed, it is 0.
        return ItemOrder.from(position, itemCount - 1)
    }

    // Collapsed: only the header row; expanded: header (if set) plus all rows.
    override fun getItemCount(): Int {
        return when {
            // For example, with a header set and a base count of 5, expanded gives 6 and collapsed
            // gives 1. Collapsed still gives 1 when no header is set.
            isExpanded -> (header?.let { 1 } ?: 0) + super.getItemCount()
            else -> 1
        }
    }
}
