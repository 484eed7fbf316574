/*
 * Shows all curated moment albums as one outer row holding a horizontally scrolling inner list.
 * setData replaces the albums and rebinds, and the row's view holder builds a new inner adapter
 * from them, passing on the album-click and coach-mark-target callbacks. The inner scroll position
 * is saved when the row leaves the window and restored when it returns. It is kept in a single
 * adapter field because there is at most one row.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.imagepicker.model.CuratedMomentAlbum
import com.obvibex.photoservices.roomforproducts.R
import com.obvibex.photoservices.roomforproducts.databinding.ViewCuratedMomentsSectionBinding

internal class CuratedMomentsAdapter(
    private val onAlbumClickConsumer: Consumer<String>,
    private val onCoachMarkTargetLoaded: Consumer<View>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType(val id: Int) {
        CONTENT(R.layout.view_curated_moments_section),
    }

    private var albums: List<CuratedMomentAlbum> = listOf()

    private var savedLayoutManagerState: Parcelable? = null

    /**
     * All albums share one row, and an empty list yields no row at all.
     */
    override fun getItemCount(): Int = if (albums.isNotEmpty()) 1 else 0

    override fun getItemViewType(position: Int): Int = ViewType.CONTENT.id

    val viewTypeIds: List<Int>
        get() = ViewType.values().map { it.id }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewTypeFromId(getItemViewType(position))) {
            ViewType.CONTENT -> {
                (holder as CuratedMomentsRowViewHolder).bind(albums)
            }
            null -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewTypeFromId(viewType)) {
            ViewType.CONTENT -> CuratedMomentsRowViewHolder(
                ViewCuratedMomentsSectionBinding.inflate(parent.layoutInflater, parent, false),
                onAlbumClickConsumer,
                onCoachMarkTargetLoaded
            )
            else -> throw IllegalArgumentException("unhandled viewType: $viewType")
        }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? CuratedMomentsRowViewHolder)?.run {
            // Applies the state saved at the last detach, so scrolling the outer list away and
            // back keeps the inner list's position.
            savedLayoutManagerState?.let(::restoreLayoutManagerState)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? CuratedMomentsRowViewHolder)?.run {
            // A null result clears the stored state, so the next attach restores nothing.
            savedLayoutManagerState = saveLayoutManagerState()
        }
    }

    /**
     * Returns null for an unknown id. onBindViewHolder then does nothing, while onCreateViewHolder
     * throws.
     */
    private fun viewTypeFromId(id: Int) = ViewType.values().find { it.id == id }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(albums: List<CuratedMomentAlbum>) {
        this.albums = albums
        // Rebinds the whole row, which swaps in a new inner adapter.
        notifyDataSetChanged()
    }

    class CuratedMomentsRowViewHolder(
        private val binding: ViewCuratedMomentsSectionBinding,
        private val onAlbumClickConsumer: Consumer<String>,
        private val onCoachMarkTargetLoaded: Consumer<View>
    ) : RecyclerView.ViewHolder(binding.root) {

        private val scaledLayoutManager: ScaledHorizontalLayoutManager =
            ScaledHorizontalLayoutManager(itemView.context)

        companion object {
            // Number of inner items the layout manager prepares ahead when the nested list first
            // comes into view.
            const val INITIAL_ITEM_PREFETCH_COUNT = 3
        }

        init {
            scaledLayoutManager.setInitialPrefetchItemCount(INITIAL_ITEM_PREFETCH_COUNT)
            binding.curatedMomentsRecycler.run {
                layoutManager = scaledLayoutManager
                addItemDecoration(SpacingItemDecoration(itemView.resources))
            }
        }

        fun bind(curatedMoment: List<CuratedMomentAlbum>) {
            // Shows the empty message in place of the list when no albums are given.
            if (curatedMoment.isEmpty()) {
                binding.curatedMomentsRecycler.visibility = View.GONE
                binding.emptyMessage.visibility = View.VISIBLE
            } else {
                binding.emptyMessage.visibility = View.GONE
                binding.curatedMomentsRecycler.visibility = View.VISIBLE
                // Set again before each new inner adapter is attached, matching the value given in
                // init.
                scaledLayoutManager.setInitialPrefetchItemCount(INITIAL_ITEM_PREFETCH_COUNT)
                binding.curatedMomentsRecycler.adapter = CuratedMomentsInnerHorizontalAdapter(
                    curatedMoment,
                    onAlbumClickConsumer,
                    onCoachMarkTargetLoaded
                )
            }
        }

        fun restoreLayoutManagerState(state: Parcelable) {
            scaledLayoutManager.onRestoreInstanceState(state)
        }

        fun saveLayoutManagerState(): Parcelable? {
            return scaledLayoutManager.onSaveInstanceState()
        }
    }
}
