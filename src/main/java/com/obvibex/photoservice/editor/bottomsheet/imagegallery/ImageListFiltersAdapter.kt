/*
 * Supplies rows for a list-based popup of image filters, one text row per ImageListFilter in the
 * order given. getView reuses a recycled view together with the FilterViewHolder stored in its
 * tag, then binds the filter's label. It marks the row activated when the filter equals
 * activeFilter. Assigning activeFilter redraws every row, so the highlight moves at once.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.StringRes
import com.obvibex.photoservices.roomforproducts.R

class ImageListFiltersAdapter(
    val items: List<ImageListFilter>
) : BaseAdapter() {

    var activeFilter: ImageListFilter? = null
        set(value) {
            field = value
            // Any assignment triggers a full redraw, even the same value or null; with null, no
            // row is activated.
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: FilterViewHolder
        if (convertView == null) {
            view =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_bottom_sheet_popup,
                        parent, false
                    )

            holder = FilterViewHolder(view)
            // Storing the holder in the tag lets later reuse of this view skip the findViewById
            // lookups.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as FilterViewHolder
        }
        val item = getItem(position)
        holder.bind(item, item == activeFilter)
        return view
    }

    override fun getItem(position: Int): ImageListFilter = items[position]

    override fun getCount(): Int = items.size

    /**
     * Ids come from the enum ordinal, not the list position. For example, SHOW_USED_IMAGES has id
     * 1 wherever it sits in items, and reordering the enum changes the ids.
     */
    override fun getItemId(position: Int): Long = getItem(position).ordinal.toLong()

    class FilterViewHolder(
        view: View
    ) {
        private val textView: TextView = view.findViewById(R.id.textView)

        @StringRes
        private fun getText(item: ImageListFilter): Int {
            // The when is exhaustive over the enum, so a new filter constant will not compile
            // until it is given a label here.
            return when (item) {
                ImageListFilter.SHOW_ALL_IMAGES -> R.string.editor_photoGalleryFilter_allPhotos
                ImageListFilter.SHOW_USED_IMAGES -> R.string.editor_photoGalleryFilter_usedPhotos
                ImageListFilter.SHOW_UNUSED_IMAGES -> R.string.editor_photoGalleryFilter_unusedPhotos
            }
        }

        fun bind(item: ImageListFilter, isActive: Boolean) {
            textView.text = textView.resources?.getText(getText(item))
            // The highlight rides on the activated state, not the selected state.
            textView.isActivated = isActive
        }
    }
}
