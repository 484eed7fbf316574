/*
 * Shows image buckets in a RecyclerView, one row per bucket with its display name, a pluralized
 * photo count and a representative thumbnail. Thumbnails load through Glide, from a local file
 * when the thumbnail has a path and otherwise from a URL, with a gray-tinted placeholder icon
 * shown when loading fails. Row clicks go to the listener given to setOnBucketClickListener. That
 * listener must be set before rows are clicked, because the click handler calls it directly.
 */
package com.obvibex.libs.core.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;
import com.obvibex.photoservice.view.SquareImageView;

import java.io.File;
import java.util.List;

/**
 * Adapter to show image buckets.
 */
public class ImageBucketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Listener used to handle callbacks to an image bucket being clicked */
    public interface OnBucketClickListener {
        void onBucketClick(ImageBucket<Thumbnail> bucket);
    }

    /** Adapter context */
    private final Context context;
    /** Error drawable to show when image can't be found */
    private Drawable imageNotFound;

    /** List of image buckets to show */
    private List<ImageBucket<Thumbnail>> imageBuckets;
    /** Bucket click listener */
    private OnBucketClickListener listener;

    /**
     * Constructor
     */
    public ImageBucketAdapter(List<ImageBucket<Thumbnail>> imageBuckets, Context context) {
        this.imageBuckets = imageBuckets;
        this.context = context;

        // The error drawable is built once here and shared by every row's request. Its gray SRC_IN
        // filter recolors the icon's visible pixels while keeping its shape.
        imageNotFound = ContextCompat.getDrawable(context, R.drawable.ic_image_black_24dp);
        imageNotFound.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }

    /**
     * ViewHolder pattern to speed up the layout
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final SquareImageView imageView;
        public final TextView bucketName;
        public final TextView bucketCount;

        public ViewHolder(View view) {
            super(view);
            imageView = (SquareImageView) view.findViewById(R.id.image);
            bucketName = view.findViewById(R.id.imagebucket_name);
            bucketCount = view.findViewById(R.id.imagebucket_count);
            this.view = view;
            // Clips the image to the outline of its background, so the picture follows that shape.
            imageView.setClipToOutline(true);
        }

    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        final ImageBucket<Thumbnail> bucket = imageBuckets.get(position);
        viewHolder.bucketName.setText(bucket.getDisplayName());
        // The count is passed twice: once to choose the plural form and once to fill the number
        // into the string. For example, 1 gives the singular text and 12 gives the plural text
        // containing 12.
        viewHolder.bucketCount.setText(viewHolder.bucketName.getResources()
                .getQuantityString(R.plurals.photo_count, bucket.getImageCount(), bucket.getImageCount()));
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than taken from the
                // bound position, so a row moved since binding still reports its current bucket.
                listener.onBucketClick(imageBuckets.get((holder.getAdapterPosition())));
            }
        });
        Thumbnail actualImage = bucket.getRepresentativeThumbnail();

        // Clearing the image keeps a recycled row from showing the previous bucket's picture.
        if (actualImage == null) {
            viewHolder.imageView.setImageDrawable(null);
        } else {
            if (actualImage.hasImagePath()) {
                String path = actualImage.getImagePath(context);
                File imageFile = new File(path);

                // Decoded bitmaps bypass the memory cache, while the disk cache keeps the
                // transformed result, so rows reload from disk instead of holding bitmaps in
                // memory.
                RequestOptions options = new RequestOptions()
                        .error(imageNotFound)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true);

                Glide.with(context).asBitmap()
                        .load(imageFile)
                        .apply(options)
                        .into(viewHolder.imageView);

            } else if (actualImage.hasImageUrl()) {
                RequestOptions options = new RequestOptions()
                        .error(imageNotFound)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true);

                Glide.with(context).asBitmap()
                        .load(actualImage.getImageUrl())
                        .apply(options)
                        .into(viewHolder.imageView);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View imageBucketView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_imagebucket, parent, false);
        return new ViewHolder(imageBucketView);
    }

    @Override
    public int getItemCount() {
        return imageBuckets.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The layout id doubles as the view type; there is one row type, so every position returns
        // the same value.
        return R.layout.view_item_imagebucket;
    }

    public void setOnBucketClickListener(OnBucketClickListener listener) {
        this.listener = listener;
    }

}
