/*
 * Keeps its own copy of the project's image items and shows each one as a cropped thumbnail with a
 * selection frame and a usage badge. setData diffs each new list against that copy. Rows whose
 * change arrives as a Bundle payload update only the frame or the badge and keep their picture.
 * Every full bind loads the thumbnail through Glide, with the shared signature as part of the
 * cache key. Clicks, long-press drags and missing files are passed out through the three callbacks
 * given to the constructor.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.content.ClipData
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.obvibex.photoservice.commonresources.databinding.ViewItemImageGalleryItemBinding
import com.obvibex.photoservice.editor.MIMETYPE_IMAGE_METADATA
import com.obvibex.photoservice.editor.ProjectEditorFragment
import java.io.File

/**
 * The project's images in the images sheet: a selection frame on the selected one and its usage
 * count. A click hands the image on, a long press drags it; an image whose file is gone is reported.
 */
internal class ProjectImagesAdapter(
    private var glideImageSignature: Long,
    private val imageFailedLoadingCallback: ProjectEditorFragment.ImageFailedLoadingCallback,
    private val imageClickedCallback: ProjectEditorFragment.ImageClickedCallback
) : RecyclerView.Adapter<ProjectImagesAdapter.ImageViewHolder>() {

    private val items: MutableList<ProjectImageItem> = mutableListOf()

    /** The first selected item's position, -1 when none is selected. */
    val selectedPosition: Int
        get() = items.indexOfFirst { it.isSelected }

    fun setData(newItems: List<ProjectImageItem>) {
        // The old list is copied before it is cleared, because the diff callback reads both lists
        // while it computes. Updates are sent only once the new items are in place. For example,
        // old [A, B, C] and new [A, C] give one removal at position 1.
        val diff = DiffUtil.calculateDiff(ProjectImagesDiffUtil(items.toList(), newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /** A new signature makes Glide load the files again instead of its cached copies. */
    fun setGlideImageSignature(signature: Long) {
        glideImageSignature = signature
        // No payload is passed, so every row gets the full bind and starts a new Glide load under
        // the new key. An empty list notifies a range of zero.
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ViewItemImageGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) = holder.bind(items[position])

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload is read. If there is none, or it is not a Bundle, the row falls
        // back to the full bind, thumbnail included.
        val payload = payloads.lastOrNull() as? Bundle ?: return onBindViewHolder(holder, position)
        // Each key is checked on its own, so a Bundle that holds only IS_SELECTED moves the frame
        // and leaves the badge as it was.
        if (payload.containsKey(ProjectImagesDiffUtil.IS_SELECTED)) {
            holder.bindSelection(payload.getBoolean(ProjectImagesDiffUtil.IS_SELECTED))
        }
        if (payload.containsKey(ProjectImagesDiffUtil.USAGE_COUNT)) {
            holder.bindUsageCount(payload.getInt(ProjectImagesDiffUtil.USAGE_COUNT))
        }
    }

    inner class ImageViewHolder(private val binding: ViewItemImageGalleryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProjectImageItem) {
            bindSelection(item.isSelected)
            bindUsageCount(item.usageCount)
            binding.root.setOnClickListener { imageClickedCallback.imageClicked(item.image) }
            // A long press drags the image onto a frame of the page (the editors' image drop targets).
            binding.root.setOnLongClickListener { view ->
                val clip = ClipData(item.image.hash, arrayOf(MIMETYPE_IMAGE_METADATA), ClipData.Item(item.image.hash))
                // The Boolean from startDragAndDrop becomes the long-click result, so the press
                // counts as handled only if the drag started. The image object travels as the
                // drag's local state.
                ViewCompat.startDragAndDrop(view, clip, View.DragShadowBuilder(view), item.image, 0)
            }
            // The device's original stands in while the editor's copy is still being made.
            val file = File(item.image.pathInCache).takeIf { it.exists() } ?: File(item.image.localeFileId)
            Glide.with(binding.root)
                .load(file)
                .signature(ObjectKey(glideImageSignature))
                .centerCrop()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        // A load that fails while the file exists, such as a decode error, is not
                        // reported. Returning false lets Glide go on with its usual failure
                        // handling.
                        if (!file.exists()) {
                            imageFailedLoadingCallback.imageNotFound(item.image)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(binding.viewItemImageGalleryItemImage)
        }

        fun bindSelection(isSelected: Boolean) {
            binding.selectionFrameLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
        }

        fun bindUsageCount(usageCount: Int) {
            binding.viewItemImageGalleryItemText.text = usageCount.toString()
            // A count of zero or below hides the badge.
            binding.viewItemImageGalleryItemText.visibility = if (usageCount > 0) View.VISIBLE else View.GONE
        }
    }
}
