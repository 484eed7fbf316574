/*
 * Shows each local image bucket as a grid cell with its name, photo count and cover image, and
 * reports taps through the consumer given at construction. setData diffs the incoming list against
 * the current one, dispatches the changes, then copies the new items in. onBindViewHolder hands
 * the item at a position to the holder's bind, which fills the texts and loads the cover with
 * Glide. A null list clears everything with a full refresh instead of a diff.
 */
package com.obvibex.photoservice.imagepicker.localphotos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.photoservice.imagepicker.model.LocalBucketItem;
import com.obvibex.photoservice.view.SquareImageView;
import com.obvibex.photoservices.roomforproducts.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalBucketsAdapter extends RecyclerView.Adapter<LocalBucketsAdapter.LocalThumbnailBucketViewHolder> {

    private final Consumer<LocalBucketItem> thumbnailBucketConsumer;
    /**
     * Grey-tinted fallback that Glide shows when a cover cannot be loaded; one instance is shared
     * by every row.
     */
    private final Drawable imageNotFound;
    private List<LocalBucketItem> bucketItems = new ArrayList<>();

    public LocalBucketsAdapter(Context context, Consumer<LocalBucketItem> thumbnailBucketConsumer) {
        this.imageNotFound = ContextCompat.getDrawable(context, R.drawable.ic_image_black_24dp);
        this.thumbnailBucketConsumer = thumbnailBucketConsumer;
        this.imageNotFound.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The diff callback reads bucketItems directly, so calculateDiff must finish before the list
     * is cleared and refilled. The caller's items are copied rather than kept, so later changes to
     * that list do not reach the adapter. Example: current [id1, id2] and new [id2, id3] dispatch
     * a removal of id1 and an insertion of id3, keeping id2.
     */
    public synchronized void setData(@Nullable List<LocalBucketItem> buckets) {
        if (buckets == null) {
            bucketItems = new ArrayList<>();
            notifyDataSetChanged();
        } else {
            DiffUtil.DiffResult productDiffResult = DiffUtil.calculateDiff(new LocalBucketsDiffUtil(bucketItems, buckets), false);
            productDiffResult.dispatchUpdatesTo(this);
            bucketItems.clear();
            bucketItems.addAll(buckets);
        }
    }

    @Override
    public int getItemCount() {
        return bucketItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, and the layout resource id is used as its value;
        // onCreateViewHolder inflates that same layout whatever type it is given.
        return R.layout.view_item_imagebucket;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalThumbnailBucketViewHolder holder, int position) {
        holder.bind(bucketItems.get(position));
    }

    @NonNull
    @Override
    public LocalThumbnailBucketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_imagebucket, parent, false);
        return new LocalThumbnailBucketViewHolder(v);
    }

    public class LocalThumbnailBucketViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final SquareImageView imageView;
        private final TextView bucketName;
        private final TextView bucketCount;

        public LocalThumbnailBucketViewHolder(@NonNull View v) {
            super(v);
            this.view = v;
            imageView = v.findViewById(R.id.image);
            bucketName = v.findViewById(R.id.imagebucket_name);
            bucketCount = v.findViewById(R.id.imagebucket_count);
            // Clips the image to the view's outline, so the cover follows the cell's shape.
            imageView.setClipToOutline(true);
        }

        public void bind(LocalBucketItem bucketItem) {
            // The listener is set again on every bind because holders are reused for other
            // buckets; capturing the item here makes a tap report the bucket currently shown.
            view.setOnClickListener(v -> thumbnailBucketConsumer.accept(bucketItem));

            bucketName.setText(bucketItem.getDisplayName());
            // The number of thumbnail items is used both to pick the plural form and as the format
            // argument, so a count of 1 and a count of 5 can select different wording.
            bucketCount.setText(bucketName.getResources().getQuantityString(R.plurals.photo_count, bucketItem.getThumbnailItems().size(), bucketItem.getThumbnailItems().size()));
            String coverThumbnail = bucketItem.getCoverThumbnail();

            // Decodes at most 1024×1024 and fits the result inside the view, keeps it in the disk
            // cache but not in memory, and falls back to the grey placeholder on error.
            RequestOptions options = new RequestOptions()
                    .error(imageNotFound)
                    .fitCenter()
                    .override(1024, 1024)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            // dontAnimate stops the fade-in, so a recycled cell switches straight to the new
            // cover.
            Glide
                    .with(view.getContext())
                    .asBitmap()
                    .load(new File(coverThumbnail))
                    .apply(options)
                    .dontAnimate()
                    .into(imageView);
        }

    }
}
