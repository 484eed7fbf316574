/*
 * Shows a list of color and blur swatches in a RecyclerView, drawing each ColorSchemeItem as a
 * framed image whose highlight follows its isSelected flag. Callers replace the whole list through
 * setData, which copies the items into the adapter's own list and redraws every row.
 * selectedPosition reads back the first item flagged as selected. A row click runs that item's own
 * listener first, then the shared listener given to the adapter.
 */
package com.obvibex.photoservice.editor.bottomsheet.colorscheme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservices.roomforproducts.R

class ColorSchemeAdapter(
    private val onClickListener: View.OnClickListener,
) : RecyclerView.Adapter<ColorSchemeAdapter.ColorSchemeViewHolder>() {

    private val items: ArrayList<ColorSchemeItem> = ArrayList()

    /**
     * Index of the first item whose isSelected is true. It is -1 when no item is selected or the
     * list is empty, and when several items are flagged the lowest index wins.
     */
    val selectedPosition: Int
        get() =
            items.indexOfFirst { it.isSelected }

    fun setData(items: List<ColorSchemeItem>) {
        // Clearing before adding keeps a copy of the caller's items, so later changes to the
        // caller's list do not reach the adapter until setData runs again.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ColorSchemeViewHolder, position: Int) =
        holder.bind(items[position], onClickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSchemeViewHolder =
        ColorSchemeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_color_scheme, parent, false)
        )

    override fun getItemCount(): Int = items.size

    class ColorSchemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: FrameLayout = itemView.findViewById(R.id.design_border_selector)
        private val imageView: ImageView = itemView.findViewById(R.id.color_scheme_background)

        private fun getBorderDrawable(context: Context, @ColorInt color: Int): Drawable? {

            return ContextCompat.getDrawable(
                context,
                when (color) {
                    // Only an exact Color.BLACK match gets the bordered drawable; every other
                    // value, near-black included, gets the plain one.
                    Color.BLACK -> R.drawable.selector_color_selected_area_with_border
                    else -> R.drawable.selector_color_selected_area
                }
            )
        }

        fun bind(item: ColorSchemeItem, onClickListener: View.OnClickListener) {
            itemView.context.run {
                rootView.foreground = getBorderDrawable(this, item.color)
                // Setting isSelected on the frame lets the foreground drawable just assigned show
                // its selected state.
                rootView.isSelected = item.isSelected

                when (item) {
                    is ColorSchemeItem.BlurEffectItem -> {
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                item.thumbnailResId
                            )
                        )
                    }
                    else -> {
                        // Clearing the image first stops a recycled row that last showed a blur
                        // thumbnail from covering the solid color.
                        imageView.setImageDrawable(null)
                        imageView.setBackgroundColor(item.color)
                    }
                }
                // The listener is replaced on each bind, so a recycled row never fires the
                // previous item's handler. The item's listener always runs before the adapter-wide
                // one.
                itemView.setOnClickListener {
                    item.onClickListener.onClick(it)
                    onClickListener.onClick(it)
                }
            }
        }
    }
}
