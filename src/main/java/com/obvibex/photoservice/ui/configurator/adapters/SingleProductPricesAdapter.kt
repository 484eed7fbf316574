/*
 * Binds each row of a product's price table from a ProductPriceModel, inside the container and
 * item layouts given to ItemsAdapter. bindChildRow runs six binders in turn, and each finds its
 * own views by id on the row view and sets text, visibility, guideline position or padding. Each
 * binder sets the visibility of the views it uses in every branch, so a reused row view shows
 * nothing left over from its previous item. Two orders from ItemsAdapter decide where titles,
 * dividers and paddings go: the outer order (childOrder) and the row's own order (childRowOrder).
 * bindDivider is open so a subclass can change when the divider shows.
 */
package com.obvibex.photoservice.ui.configurator.adapters

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.TextViewCompat
import com.obvibex.photoservice.R
import com.obvibex.photoservice.models.items.ItemOrder
import com.obvibex.photoservice.models.products.prices.ProductPriceModel
import com.obvibex.photoservice.ui.common.adapters.ItemsAdapter

/**
 * Fractions of the row width where central_guideline sits: 0.42 when the row's from-label is long,
 * 0.545 otherwise.
 */
private const val GUIDELINE_LONG_LABEL = 0.42f
private const val GUIDELINE_SHORT_LABEL = 0.545f

open class SingleProductPricesAdapter(context: Context) :
    ItemsAdapter<ProductPriceModel>(
        context,
        R.layout.view_product_info_prices_container,
        R.layout.view_product_info_prices_item
    ) {

    /**
     * Pixel sizes are read once at construction, and bindVerticalSpacing combines them for each
     * row position.
     */
    private val twoDp = context.resources.getDimensionPixelOffset(R.dimen.twoDp)
    private val twelveDp = context.resources.getDimensionPixelOffset(R.dimen.twelveDp)
    private val eighteenDp = context.resources.getDimensionPixelOffset(R.dimen.eighteenDp)

    /**
     * This lambda is private, so only this class's bindGuideline uses it, and child rows keep
     * these fractions even in a subclass that declares its own.
     */
    private val guidelinePercentOf: (Boolean) -> Float = { isLongFromLabel: Boolean ->
        if (isLongFromLabel)
            GUIDELINE_LONG_LABEL
        else
            GUIDELINE_SHORT_LABEL
    }

    override fun bindChildRow(
        childRowView: View,
        childRow: ProductPriceModel,
        childOrder: ItemOrder,
        childRowOrder: ItemOrder
    ) {
        // bindTitle and bindFromLabel both test hasLabel, so the short title appears exactly when
        // the from-label does, and the long title appears only when the label is hidden.
        bindTitle(childRowView, childRow, childRowOrder)
        bindGuideline(childRowView, childRow.withLongFromLabel)
        bindFromLabel(childRowView, childRow)
        bindPriceAndDiscount(childRowView, childRow)
        bindDivider(childRowView, childOrder, childRow, childRowOrder)
        bindVerticalSpacing(childRowView, childRow, childRowOrder)
    }

    private fun bindTitle(
        view: View,
        viewModel: ProductPriceModel,
        childRowOrder: ItemOrder
    ) {
        val titleView = view.findViewById<TextView>(R.id.product_info_formats_table_entry_title)
        val longTitleView =
            view.findViewById<TextView>(R.id.product_info_formats_table_entry_title_long)
        when {
            // Only a row that is first or single in its order gets a title, and only if showTitle
            // is on and the title is not blank. With a from-label, the short title view is used.
            // Without one, the long title view takes the room and the short one stays INVISIBLE.
            childRowOrder.isFirstOrSingle() && viewModel.showTitle && !viewModel.title.isBlank() -> {
                when {
                    hasLabel(viewModel) -> {
                        setTextStyle(titleView, viewModel.withBoldTitle)
                        titleView.text = viewModel.title
                        titleView.visibility = View.VISIBLE
                        longTitleView.visibility = View.GONE
                    }
                    else -> {
                        setTextStyle(longTitleView, viewModel.withBoldTitle)
                        longTitleView.text = viewModel.title
                        longTitleView.visibility = View.VISIBLE
                        titleView.visibility = View.INVISIBLE
                    }
                }
            }
            else -> {
                // Rows without a title keep the short title INVISIBLE rather than GONE, so they
                // still reserve the same column a titled row uses.
                titleView.visibility = View.INVISIBLE
                longTitleView.visibility = View.GONE
            }
        }
    }

    /**
     * The whole text appearance is reapplied on each bind, so a recycled view loses the previous
     * row's Medium or Light style.
     */
    private fun setTextStyle(titleView: TextView, withBoldTitle: Boolean) {
        TextViewCompat.setTextAppearance(
            titleView,
            if (withBoldTitle) R.style.Medium else R.style.Light
        )
    }

    private fun bindGuideline(view: View, isLongFromLabel: Boolean) {
        val guideline = view.findViewById<Guideline>(R.id.central_guideline)
        guideline.setGuidelinePercent(guidelinePercentOf(isLongFromLabel))
    }

    private fun bindFromLabel(
        view: View, viewModel: ProductPriceModel
    ) {
        val fromView = view.findViewById<TextView>(R.id.product_info_formats_table_entry_label)
        when {
            hasLabel(viewModel) -> {
                fromView.text = viewModel.countLabel
                fromView.visibility = View.VISIBLE
            }
            else -> {
                fromView.visibility = View.GONE
            }
        }
    }

    /**
     * A label counts only when showLabel is on and countLabel is non-null and not blank. For
     * example, showLabel true with countLabel " " gives false.
     */
    private fun hasLabel(viewModel: ProductPriceModel) =
        viewModel.showLabel && !viewModel.countLabel.isNullOrBlank()

    private fun bindPriceAndDiscount(
        view: View,
        viewModel: ProductPriceModel
    ) {
        val priceView = view.findViewById<TextView>(R.id.product_info_formats_table_entry_price)
        val priceDiscountView =
            view.findViewById<TextView>(R.id.product_info_formats_table_entry_price_discount)
        val oldPriceView =
            view.findViewById<TextView>(R.id.product_info_formats_table_entry_price_original)
        // standardPrice is written to priceView in both branches. With a special price, priceView
        // is hidden and the same value reappears struck through in oldPriceView.
        priceView.text = viewModel.standardPrice
        when {
            viewModel.withSpecialPrice -> {
                priceDiscountView.text = viewModel.specialPrice
                oldPriceView.text = viewModel.standardPrice
                oldPriceView.apply {
                    // The strike-through flag is OR-ed into the existing paint flags, so other
                    // flags are kept. oldPriceView is GONE whenever there is no special price.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                priceView.visibility = View.GONE
                // specialPrice may be null: null?.isBlank() gives null, which is not false, so a
                // null or blank special price hides the discount view. A value such as "9.99"
                // shows it.
                if (viewModel.specialPrice?.isBlank() == false) {
                    priceDiscountView.visibility = View.VISIBLE
                } else {
                    priceDiscountView.visibility = View.GONE
                }
                if (viewModel.standardPrice.isNullOrBlank()) {
                    oldPriceView.visibility = View.GONE
                } else {
                    oldPriceView.visibility = View.VISIBLE
                }
            }
            else -> {
                priceView.visibility = View.VISIBLE
                priceDiscountView.visibility = View.GONE
                oldPriceView.visibility = View.GONE
            }
        }
    }

    /**
     * The divider shows only under a row that is last or single in its row order, and only while
     * the outer order is not last or single. For example, outer FIRST with row LAST gives VISIBLE,
     * outer LAST with row LAST gives GONE, and any row that is not last gives GONE.
     */
    open fun bindDivider(
        view: View,
        childOrder: ItemOrder,
        childRow: ProductPriceModel,
        order: ItemOrder
    ) {
        view.findViewById<View>(R.id.product_info_formats_table_entry_middle_divider)
            .visibility =
            if (!childOrder.isLastOrSingle() && order.isLastOrSingle()) View.VISIBLE else View.GONE
    }

    private fun bindVerticalSpacing(
        rowView: View,
        childRow: ProductPriceModel,
        childRowOrder: ItemOrder
    ) {
        val container =
            rowView.findViewById<ViewGroup>(R.id.product_info_formats_table_entry_container)
        // Top and bottom padding by row order: FIRST 12/2, MIDDLE 2/2, LAST 2/12. Adjacent rows
        // are therefore separated by twice twoDp, while the run as a whole gets twelveDp at its
        // edges. A SINGLE row gets twelveDp on both sides with a special price and eighteenDp
        // otherwise. Any other ItemOrder leaves the padding as it was, and start and end padding
        // are always kept.
        when (childRowOrder) {
            ItemOrder.FIRST -> container.setPadding(
                container.paddingStart,
                twelveDp,
                container.paddingEnd,
                twoDp
            )
            ItemOrder.LAST -> container.setPadding(
                container.paddingStart,
                twoDp,
                container.paddingEnd,
                twelveDp
            )
            ItemOrder.MIDDLE -> container.setPadding(
                container.paddingStart,
                twoDp,
                container.paddingEnd,
                twoDp
            )
            ItemOrder.SINGLE -> when {
                childRow.withSpecialPrice -> container.setPadding(
                    container.paddingStart,
                    twelveDp,
                    container.paddingEnd,
                    twelveDp
                )
                else -> container.setPadding(
                    container.paddingStart,
                    eighteenDp,
                    container.paddingEnd,
                    eighteenDp
                )
            }
            else -> Unit
        }
    }
}
