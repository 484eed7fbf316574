/*
 * Feeds a RecyclerView with postcard front and back pages, each drawn into an EditorLayout by a
 * ProjectPageManager built from the item's page config. setData diffs the new list against the
 * held one, dispatches the updates and then replaces the held list. A full bind rebuilds the page
 * views, wires image, drag-and-drop, low-res badge and text handlers through the listener, and
 * adds a selection overlay over each user image. A partial bind with Bundle payloads only toggles
 * selection state or swaps changed front images, reading the overlay and index lists kept by the
 * holders. Front elements are reported to the listener with page index 0 and back elements with 1.
 */
package com.obvibex.photoservice.postcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.postcard.listitems.PostcardBackItem
import com.obvibex.photoservice.postcard.listitems.PostcardEditorItem
import com.obvibex.photoservice.postcard.listitems.PostcardFrontItem
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.util.DesignUtil
import com.obvibex.photoservices.roomforproducts.R

class PostcardEditorAdapter(
    private val appLogger: AppLogger,
    private val devPreferences: DevPreferences,
    private val onPageElementClickListener: OnPageElementClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter's items; it is only replaced as a whole by setData, and every position
     * lookup reads from it.
     */
    private val postcardOverviewItems: MutableList<PostcardEditorItem> = mutableListOf()

    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back into the enum with
     * values()[viewType], so both sides depend on the same enum order.
     */
    override fun getItemViewType(position: Int): Int =
        postcardOverviewItems[position].viewType.ordinal

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // POSTCARD_FRONT_ITEM inflates the front layout and POSTCARD_BACK_ITEM inflates the back
        // layout, and there is no other branch.
        return when (PostcardEditorItem.ViewType.values()[viewType]) {
            PostcardEditorItem.ViewType.POSTCARD_FRONT_ITEM -> PostcardEditorFrontViewHolder(
                inflater.inflate(
                    R.layout.view_item_postcard_editor_front,
                    viewGroup,
                    false
                )
            )
            PostcardEditorItem.ViewType.POSTCARD_BACK_ITEM -> PostcardEditorBackViewHolder(
                inflater.inflate(
                    R.layout.view_item_postcard_editor_back,
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * The holder class was chosen from this item's viewType in onCreateViewHolder, so both casts
     * below match as long as each item's viewType agrees with its class.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val postcardItem: PostcardEditorItem = postcardOverviewItems[position]
        when (postcardItem.viewType) {
            PostcardEditorItem.ViewType.POSTCARD_FRONT_ITEM -> {
                val editorFrontViewHolder = viewHolder as PostcardEditorFrontViewHolder
                editorFrontViewHolder.bind(postcardItem as PostcardFrontItem)
            }
            PostcardEditorItem.ViewType.POSTCARD_BACK_ITEM -> {
                val editorBackViewHolder = viewHolder as PostcardEditorBackViewHolder
                editorBackViewHolder.bind(postcardItem as PostcardBackItem)
            }
        }
    }

    /**
     * Payloads allow a selection change or an image swap without rebuilding the page views that
     * the full bind creates.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // With no payloads the base implementation falls back to the two-argument
            // onBindViewHolder, so the whole page is rebound.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // Each payload is cast to Bundle, so a payload of any other type throws here; a
                // single Bundle may carry several of the keys below.
                val b = payload as Bundle
                if (b.containsKey("IMAGE_SELECTION_STATE")) {
                    val selectedImageIndex = b.getInt("IMAGE_SELECTION_STATE")
                    if (holder is PostcardEditorFrontViewHolder) {
                        // The two lists are parallel, so frame n belongs to image index
                        // imageSelectionIndices[n]; with indices [0, 2] (image 1 not a user image)
                        // and selectedImageIndex 2, only the second frame becomes selected.
                        for ((index, frame) in holder.imageSelectionFrames.withIndex()) {
                            frame.isSelected = (holder.imageSelectionIndices[index] == selectedImageIndex)
                        }
                    } else if (holder is PostcardEditorBackViewHolder) {
                        for ((index, frame) in holder.imageSelectionFrames.withIndex()) {
                            frame.isSelected = (holder.imageSelectionIndices[index] == selectedImageIndex)
                        }
                    }
                }
                // Only the front holder reacts to this key, because the back holder keeps its page
                // frame private; a back item's page selection changes only through a full rebind.
                if (b.containsKey("PAGE_SELECTION_STATE")) {
                    val isPageSelected = b.getBoolean("PAGE_SELECTION_STATE")
                    if (holder is PostcardEditorFrontViewHolder) {
                        holder.pageSelectionFrame.isSelected = isPageSelected
                    }
                }
                // Only front holders apply changed images, since only they keep their
                // ProjectPageManager; that lateinit field must have been set by a prior bind or
                // reading it throws.
                if (b.containsKey("IMAGES_CHANGED")) {
                    if (holder is PostcardEditorFrontViewHolder) {
                        b.getParcelableArrayList<UserImagePageElement>("IMAGES_CHANGED")
                            ?.forEach { changedImage ->
                                val imageView =
                                    holder.projectPageManager.getViewForPageElementId<View>(changedImage.pageElementId) as ImageView
                                holder.projectPageManager.changeImage(changedImage, imageView)
                            }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = postcardOverviewItems.size

    /**
     * The diff is computed against the list still held, with move detection on, and the new items
     * are then copied into the adapter's own list, so later edits to the caller's list do not
     * reach the adapter.
     */
    fun setData(postcardOverviewItems: List<PostcardEditorItem>) {
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            PostcardEditorDiffUtil(this.postcardOverviewItems, postcardOverviewItems), true
        )
        diffResult.dispatchUpdatesTo(this)
        this.postcardOverviewItems.clear()
        this.postcardOverviewItems.addAll(postcardOverviewItems)
    }

    /**
     * Binds the front page and keeps its manager, overlays and user image elements in fields so
     * the payload path can update them later.
     */
    inner class PostcardEditorFrontViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val subtitle: TextView = itemView.findViewById(R.id.view_item_postcard_editor_front_subtitle)
        private val editorLayout: EditorLayout = itemView.findViewById(R.id.view_item_postcard_editor_front_layout)
        /**
         * Filled by bind in step with imageSelectionIndices; both start empty, so a selection
         * payload that arrives before a bind changes nothing.
         */
        internal var imageSelectionFrames: List<FrameLayout> = emptyList()
        internal var imageSelectionIndices: List<Int> = emptyList()
        var frontImagePageElements: List<UserImagePageElement> = emptyList()
        internal lateinit var pageSelectionFrame: FrameLayout
        lateinit var projectPageManager: ProjectPageManager

        fun bind(frontItem: PostcardFrontItem) {
            subtitle.text = subtitle.context.getString(R.string.post_card_front)
            val editorConfig = frontItem.pageConfig
            // A new manager is built on every bind, so a recycled holder never draws with the
            // previous item's config.
            projectPageManager = ProjectPageManager(
                itemView.context,
                appLogger,
                devPreferences,
                editorConfig
            )
            projectPageManager.setupEditorElementViews(editorLayout)

            // The page selection frame is looked up again on each bind and set from the item's
            // page selection state.
            pageSelectionFrame =
                itemView.findViewById(R.id.fragment_page_selector_frame)
            pageSelectionFrame.isSelected = frontItem.isPageSelected

            val selectionFrames: MutableList<FrameLayout> = mutableListOf()
            val userImageElements: MutableList<UserImagePageElement> = mutableListOf()
            val selectionIndices: MutableList<Int> = mutableListOf()
            // index counts every image in the config, including non-user ones, so the indices
            // stored for overlays and passed to the listener can have gaps.
            editorConfig.images.forEachIndexed { index, imagePageElement: ImagePageElement ->
                val imageId = imagePageElement.pageElementId
                val imageElement =
                    projectPageManager.getPageElementById(imageId) as ImagePageElement
                // Only user images get click, drag-and-drop, low-res badge handling and a
                // selection overlay; other images are left as drawn.
                if (imageElement is UserImagePageElement) {
                    userImageElements.add(imageElement)
                    val imageView = projectPageManager.getViewForPageElementId<View>(imageId)
                    // the click listener needs the item height, so it is set up once the view is laid out
                    itemView.post {
                        onPageElementClickListener.initEditImageOnClickListener(
                            itemView.height,
                            imageView,
                            imageElement,
                            0,
                            index
                        )
                    }
                    // init other on click stuff
                    onPageElementClickListener.apply {
                        initDragAndDropImage(
                            editorLayout,
                            projectPageManager,
                            imageElement,
                            0,
                            index
                        )
                        initLowResBadge(
                            editorLayout,
                            projectPageManager,
                            imageElement
                        )
                    }
                    // The overlay is inflated for this image's id and added on top of the layout;
                    // it starts selected only when the item's selectedImageIndex equals this
                    // image's config index.
                    val imageSelectionFrame = projectPageManager.inflateUiOverlayView(imageId)
                    DesignUtil.setForeground(imageSelectionFrame, R.drawable.selector_photo_selected_area)
                    editorLayout.addView(imageSelectionFrame)
                    imageSelectionFrame.isSelected = frontItem.selectedImageIndex == index
                    selectionFrames.add(imageSelectionFrame)
                    selectionIndices.add(index)
                }
            }

            // The lists are assigned only after the loop, so the payload path always sees frames
            // and indices of equal length from one bind.
            imageSelectionFrames = selectionFrames
            imageSelectionIndices = selectionIndices
            frontImagePageElements = userImageElements
            // placeHolderIndex counts all texts, so skipping non-editable ones leaves gaps in the
            // indices passed to the listener.
            for ((placeHolderIndex, text) in editorConfig.texts.withIndex()) {
                if (!text.isEditable) {
                    continue
                }
                projectPageManager.getViewForPageElementId<View>(text.pageElementId).apply {
                    onPageElementClickListener.initEditTextOnClickListener(
                        this,
                        text as TextPageElement,
                        0,
                        placeHolderIndex
                    )
                }
            }
        }
    }

    /**
     * Mirrors the front holder with page index 1, but keeps its manager local and records the
     * first user image as the stamp element.
     */
    inner class PostcardEditorBackViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val subtitle: TextView = itemView.findViewById(R.id.view_item_postcard_editor_back_subtitle)
        private val editorLayout: EditorLayout = itemView.findViewById(R.id.view_item_postcard_editor_back_editor_layout)
        private lateinit var pageSelectionFrame: FrameLayout
        internal var imageSelectionFrames: List<FrameLayout> = emptyList()
        internal var imageSelectionIndices: List<Int> = emptyList()
        var stampImagePageElement: UserImagePageElement? = null

        fun bind(backItem: PostcardBackItem) {
            subtitle.text = subtitle.context.getString(R.string.post_card_back)
            val editorConfig = backItem.pageConfig
            // Being local, this manager is not reachable from the payload path, so image swaps for
            // the back page need a full rebind.
            val projectPageManager = ProjectPageManager(
                itemView.context,
                appLogger,
                devPreferences,
                editorConfig
            )
            projectPageManager.setupEditorElementViews(editorLayout)
            pageSelectionFrame =
                itemView.findViewById(R.id.fragment_page_selector_frame)
            pageSelectionFrame.isSelected = backItem.isPageSelected

            val selectionFrames: MutableList<FrameLayout> = mutableListOf()
            val selectionIndices: MutableList<Int> = mutableListOf()
            // Reset before the loop so a recycled holder never keeps the stamp from the item it
            // showed before.
            stampImagePageElement = null
            editorConfig.images.forEachIndexed { index, imagePageElement: ImagePageElement ->
                val imageId = imagePageElement.pageElementId
                val imageElement =
                    projectPageManager.getPageElementById(imageId) as ImagePageElement
                if (imageElement is UserImagePageElement) {
                    // Only the first user image in config order becomes the stamp; later ones
                    // still get handlers and overlays.
                    if (stampImagePageElement == null) {
                        stampImagePageElement = imageElement
                    }
                    val imageView = projectPageManager.getViewForPageElementId<View>(imageId)
                    // the click listener needs the item height, so it is set up once the view is laid out
                    itemView.post {
                        onPageElementClickListener.initEditImageOnClickListener(
                            itemView.height,
                            imageView,
                            imageElement,
                            1,
                            index
                        )
                    }
                    // init other on click stuff
                    onPageElementClickListener.apply {
                        initDragAndDropImage(
                            editorLayout,
                            projectPageManager,
                            imageElement,
                            1,
                            index
                        )
                        initLowResBadge(
                            editorLayout,
                            projectPageManager,
                            imageElement
                        )
                    }
                    val imageSelectionFrame = projectPageManager.inflateUiOverlayView(imageId)
                    DesignUtil.setForeground(imageSelectionFrame, R.drawable.selector_photo_selected_area)
                    editorLayout.addView(imageSelectionFrame)
                    // Selection is matched on the config index, which is the same value stored in
                    // imageSelectionIndices for later payload updates.
                    imageSelectionFrame.isSelected = backItem.selectedImageIndex == index
                    selectionFrames.add(imageSelectionFrame)
                    selectionIndices.add(index)
                }
            }
            imageSelectionFrames = selectionFrames
            imageSelectionIndices = selectionIndices
            // The back page's editable texts are wired the same way as the front's, with page
            // index 1.
            for ((placeHolderIndex, text) in editorConfig.texts.withIndex()) {
                if (!text.isEditable) {
                    continue
                }
                projectPageManager.getViewForPageElementId<View>(text.pageElementId).apply {
                    onPageElementClickListener.initEditTextOnClickListener(
                        this,
                        text as TextPageElement,
                        1,
                        placeHolderIndex
                    )
                }
            }
        }
    }
}
