/*
 * Shows curated moment albums as horizontal cards, each with a name, a pluralized photo count and
 * a cover image that Glide loads from a local file. The adapter creates one view holder per
 * inflated card and passes it both callbacks. Binding sets up a click that reports the album's
 * bucket id. Only the card at position 0 gets a load listener, so the coach-mark callback receives
 * that card's image view once its cover has loaded.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obvibex.photoservice.commonresources.databinding.ViewItemImagebucketBinding
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.imagepicker.localphotos.CuratedMomentsInnerHorizontalAdapter.LocalThumbnailBucketViewHolder
import com.obvibex.photoservice.imagepicker.model.CuratedMomentAlbum
import com.obvibex.photoservices.roomforproducts.R
import java.io.File

internal class CuratedMomentsInnerHorizontalAdapter(
    private val items: List<CuratedMomentAlbum>,
    private val onAlbumClickConsumer: Consumer<String>,
    private val onCoachMarkTargetLoaded: Consumer<View>,
) : RecyclerView.Adapter<LocalThumbnailBucketViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocalThumbnailBucketViewHolder {
        return ViewItemImagebucketBinding
            .inflate(parent.layoutInflater, parent, false)
            .let { binding ->
                LocalThumbnailBucketViewHolder(
                    binding,
                    onAlbumClickConsumer,
                    onCoachMarkTargetLoaded,
                )
            }
    }

    override fun onBindViewHolder(
        holder: LocalThumbnailBucketViewHolder,
        position: Int
    ) {
        // Passes the adapter position so the holder can tell whether this is the first card, the
        // only one that reports to the coach-mark callback.
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    class LocalThumbnailBucketViewHolder(
        private val binding: ViewItemImagebucketBinding,
        private val onAlbumClickConsumer: Consumer<String>,
        private val onFirstItemLoaded: Consumer<View>,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(album: CuratedMomentAlbum, position: Int) {
            // Replaces any listener from an earlier binding, so a recycled holder reports the id
            // of the album it now shows.
            itemView.setOnClickListener {
                onAlbumClickConsumer.accept(album.albumBucketId)
            }

            binding.imagebucketName.text = album.albumDisplayName

            // The count is the size of the thumbnail list; it is passed twice, once to pick the
            // plural form and once as the format argument.
            album.thumbnailItems.size.let {
                binding.imagebucketCount.text =
                    itemView.resources.getQuantityString(R.plurals.photo_count, it, it)
            }

            // Decodes at most 1024x1024 and fits the image inside the view; results are written to
            // the disk cache but skip the memory cache.
            val options = RequestOptions()
                .fitCenter()
                .override(1024, 1024)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)

            binding.image.clipToOutline = true

            val glide = Glide
                .with(itemView.context)
                .load(File(album.coverThumbnail))
                .apply(options)
                .dontAnimate()

            glide
                .listenForFirstItemFullyLoaded(position)
                .into(binding.image)
        }

        /**
         * Returns the builder unchanged for every position except 0, where it attaches the
         * listener that fires the first-item callback.
         */
        private fun RequestBuilder<Drawable>.listenForFirstItemFullyLoaded(
            position: Int
        ): RequestBuilder<Drawable> = if (position == 0) {
            listener(FirstDrawableLoadedListener())
        } else {
            this
        }

        inner class FirstDrawableLoadedListener : RequestListener<Drawable> {
            /**
             * Returning false leaves failure handling to Glide; the coach-mark callback is not
             * fired when the cover fails to load.
             */
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Called when the drawable is ready; returning false lets Glide still deliver it
                // to the image view after this callback.
                onFirstItemLoaded.accept(binding.image)
                return false
            }
        }
    }
}
