/*
 * Shows the book editor's pages in a RecyclerView made of cover, inner-page and spacer items.
 * setData replaces the whole item list, and getItemViewType reports each item's ViewType ordinal.
 * onCreateViewHolder and onBindViewHolder turn that ordinal back into the matching holder and item
 * type. Page holders build a fresh ProjectPageManager with its own AsyncImageLoader on every bind
 * and let it set up their EditorLayout. Inner pages also show left and right page numbers, worked
 * out from the book info and the holder's adapter position. Spacer holders only set their height.
 */
package com.obvibex.photoservice.book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.book.listitems.BookEditorCoverPageItem
import com.obvibex.photoservice.book.listitems.BookEditorInnerPageItem
import com.obvibex.photoservice.book.listitems.BookEditorSpaceItem
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.imageloader.AsyncImageLoader
import com.obvibex.photoservice.view.PinchZoomItemTouchListener
import com.obvibex.photoservices.roomforproducts.R

class BookEditorPreviewAdapter(
    private val appLogger: AppLogger,
    private val devPreferences: DevPreferences
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PinchZoomItemTouchListener.PinchZoomListener {

    /**
     * The adapter's own list, filled by setData; later changes to the caller's list do not reach
     * it.
     */
    private val items: MutableList<BookEditorAdapterItem> = mutableListOf()

    fun setData(items: List<BookEditorAdapterItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Every call redraws all rows, since no finer-grained change notification is sent.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Relies on getItemViewType returning the enum ordinal. Any ViewType other than the three
        // handled here falls to the else branch and throws.
        return when (BookEditorAdapterItem.ViewType.values()[viewType]) {
            BookEditorAdapterItem.ViewType.COVER_PAGE ->
                CoverPageViewHolder(inflater.inflate(R.layout.view_item_book_editor_cover_page, viewGroup, false))
            BookEditorAdapterItem.ViewType.INNER_PAGE ->
                InnerPageViewHolder(devPreferences, inflater.inflate(R.layout.view_item_book_editor_inner_page,
                    viewGroup, false))
            BookEditorAdapterItem.ViewType.SPACE ->
                SpaceViewHolder(inflater.inflate(R.layout.view_item_book_editor_space, viewGroup, false))
            else -> throw IllegalArgumentException("Unsupported ViewType")
        }
    }

    override fun onPinchZoom(position: Int) {
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bookEditorAdapterItem = items[position]
        // The casts assume the holder was created for this item's ViewType, which holds because
        // both methods key on the same value.
        when (bookEditorAdapterItem.viewType) {
            BookEditorAdapterItem.ViewType.COVER_PAGE ->
                (viewHolder as CoverPageViewHolder).bind(bookEditorAdapterItem as BookEditorCoverPageItem)
            BookEditorAdapterItem.ViewType.INNER_PAGE ->
                (viewHolder as InnerPageViewHolder).bind(bookEditorAdapterItem as BookEditorInnerPageItem)
            BookEditorAdapterItem.ViewType.SPACE ->
                (viewHolder as SpaceViewHolder).bind(bookEditorAdapterItem as BookEditorSpaceItem)
            else -> throw IllegalArgumentException("Unsupported ViewType")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

    inner class CoverPageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Replaced on every bind, so it always belongs to the item most recently bound to this
         * holder.
         */
        lateinit var projectPageManager: ProjectPageManager
        internal val editorLayout: EditorLayout = itemView.findViewById(R.id.view_item_book_editor_layout)

        fun bind(item: BookEditorCoverPageItem) {
            val pageConfig = item.pageConfig

            projectPageManager = ProjectPageManager(
                itemView.context, appLogger,
                pageConfig, false,
                false, true,
                AsyncImageLoader(appLogger, devPreferences.imageLoading)
            )
            projectPageManager.setupEditorElementViews(editorLayout)
            // Horizontal padding is set to 17 dp converted to pixels; top and bottom padding are
            // kept.
            itemView.setPadding(17.dpToPx, itemView.paddingTop, 17.dpToPx, itemView.paddingBottom)
        }
    }

    /**
     * Takes its own DevPreferences, which inside this class shadows the adapter's property of the
     * same name.
     */
    inner class InnerPageViewHolder(private val devPreferences: DevPreferences, itemView: View): RecyclerView.ViewHolder(itemView) {
        lateinit var projectPageManager: ProjectPageManager
        private val pageNumbersProvider = BookEditorPageNumbersProvider()

        internal val editorLayout: EditorLayout = itemView.findViewById(R.id.view_item_book_editor_layout)
        private val subtitleLeft: TextView = itemView.findViewById(R.id.view_item_book_editor_subtitle_left)
        private val subtitleRight: TextView = itemView.findViewById(R.id.view_item_book_editor_subtitle_right)

        private fun updatePageNumbers(bookInfo: BookInfo) {
            // The position counts every item in the adapter list, cover and spacer items included.
            val innerPageNumbersData = pageNumbersProvider.getInnerPageNumbers(bookInfo, bindingAdapterPosition)
            subtitleLeft.text = innerPageNumbersData.leftPageNumber
            subtitleRight.text = innerPageNumbersData.rightPageNumber
        }

        fun bind(item: BookEditorInnerPageItem) {
            val pageConfig = item.pageConfig
            updatePageNumbers(pageConfig.bookInfo)
            projectPageManager = ProjectPageManager(
                itemView.context, appLogger,
                pageConfig, false,
                false, true,
                AsyncImageLoader(appLogger, devPreferences.imageLoading)
            )
            projectPageManager.setupEditorElementViews(editorLayout)

            itemView.setPadding(17.dpToPx, itemView.paddingTop, 17.dpToPx, itemView.paddingBottom)
        }
    }

    inner class SpaceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(item: BookEditorSpaceItem) {
            val params = itemView.layoutParams
            // The height is taken from the item in pixels. The layout params are reassigned so the
            // view picks up the change.
            params.height = item.spaceInPx
            itemView.layoutParams = params
        }
    }
}
