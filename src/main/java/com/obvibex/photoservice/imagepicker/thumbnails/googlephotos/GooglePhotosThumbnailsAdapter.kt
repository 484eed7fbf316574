/*
 * Shows paged Google Photos items in a RecyclerView as image cells and header cells, with one view
 * holder type for each. A tap on either kind of cell calls onItemSelected with the tapped item and
 * the items loaded at that moment, taken from getItems. The diff callback matches images by id and
 * headers by label. When only the selected flag changes, it sends the new item in a Bundle
 * payload, so the payload overload can update that cell in place.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import android.os.Bundle
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.ViewItemImageBinding
import com.obvibex.photoservices.roomforproducts.databinding.ViewItemImageselectionHeaderBinding

class GooglePhotosThumbnailsAdapter(
    private val onItemSelected: (item: GooglePhotoListItem, items: List<GooglePhotoListItem>) -> Unit
) :
    PagingDataAdapter<GooglePhotoListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The viewType is the layout resource id that getItemViewType returns, so each branch here
     * must match a branch there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_item_image -> ImageViewHolder(
                ViewItemImageBinding.inflate(parent.layoutInflater, parent, false)
            ) { imageItem ->
                onItemSelected(imageItem, getItems())
            }
            R.layout.view_item_imageselection_header -> HeaderViewHolder(
                ViewItemImageselectionHeaderBinding.inflate(parent.layoutInflater, parent, false)
            ) { headerItem ->
                onItemSelected(headerItem, getItems())
            }
            else -> throw IllegalArgumentException("Unsupported item type")
        }
    }

    /**
     * Only Image and Header get a view type. Any other value, null included, throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is GooglePhotoListItem.Image -> R.layout.view_item_image
            is GooglePhotoListItem.Header -> R.layout.view_item_imageselection_header
            else -> throw IllegalArgumentException("Unsupported item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is GooglePhotoListItem.Image -> (holder as ImageViewHolder).bind(item)
            is GooglePhotoListItem.Header -> (holder as HeaderViewHolder).bind(item)
            // A null item is a position that has not loaded yet, so the holder is left unbound.
            null -> Unit
        }
    }

    /**
     * Every payload is cast to Bundle, so getChangePayload must be the only source of payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base adapter falls back to the full two-argument bind, so the in-place updates below
        // are applied on top of a full bind.
        super.onBindViewHolder(holder, position, payloads)
        val bundles = payloads
            .map { it as Bundle }

        // Payloads for one position can arrive together, and only the first bundle holding each
        // key is used.
        bundles.find { it.containsKey(NEW_IMAGE) }?.let { bundle ->
            (holder as ImageViewHolder).replaceImage(
                requireNotNull(bundle.getParcelable<GooglePhotoListItem.Image>(NEW_IMAGE))
            )
        }
        bundles.find { it.containsKey(NEW_HEADER) }?.let { bundle ->
            (holder as HeaderViewHolder).replaceHolder(
                requireNotNull(bundle.getParcelable<GooglePhotoListItem.Header>(NEW_HEADER))
            )
        }
    }

    /**
     * Holds only the items loaded so far, not the positions still waiting for data.
     */
    fun getItems(): List<GooglePhotoListItem> {
        return snapshot().items
    }

    companion object {
        const val NEW_IMAGE = "new_image"
        const val NEW_HEADER = "new_header"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GooglePhotoListItem>() {
            override fun areItemsTheSame(
                oldItem: GooglePhotoListItem,
                newItem: GooglePhotoListItem
            ): Boolean {
                // Items of different kinds are never treated as the same item, so a header and an
                // image at one position are swapped rather than changed.
                return when {
                    oldItem is GooglePhotoListItem.Image && newItem is GooglePhotoListItem.Image -> {
                        oldItem.id == newItem.id
                    }
                    oldItem is GooglePhotoListItem.Header && newItem is GooglePhotoListItem.Header -> {
                        oldItem.label == newItem.label
                    }
                    else -> false
                }
            }

            // Uses equals, so any changed field marks the contents as different.
            override fun areContentsTheSame(
                oldItem: GooglePhotoListItem,
                newItem: GooglePhotoListItem
            ): Boolean = oldItem == newItem


            // DiffUtil calls this only for items that are the same but whose contents differ. For
            // example, image id 7 going from unselected to selected yields a bundle under
            // NEW_IMAGE.
            override fun getChangePayload(
                oldItem: GooglePhotoListItem,
                newItem: GooglePhotoListItem
            ): Any? {
                val diffBundle = Bundle()
                if (oldItem is GooglePhotoListItem.Image && newItem is GooglePhotoListItem.Image
                    && oldItem.selected != newItem.selected
                ) {
                    diffBundle.putParcelable(NEW_IMAGE, newItem)
                }
                if (oldItem is GooglePhotoListItem.Header && newItem is GooglePhotoListItem.Header
                    && oldItem.selected != newItem.selected
                ) {
                    diffBundle.putParcelable(NEW_HEADER, newItem)
                }
                // Null here, when selected did not change, means no payload is sent and the cell
                // gets a full rebind.
                return if (diffBundle.isEmpty) null else diffBundle
            }
        }
    }
}
