/*
 * Shows Google Photos albums as a RecyclerView list of cover image plus name, and reports taps to
 * a Consumer supplied by the owner. setData swaps in new items, using GooglePhotosBucketsDiffUtil
 * so only changed rows are notified. Each view holder loads its cover through Glide, with a grey
 * icon shown when loading fails.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import android.content.Context;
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
import com.obvibex.photoservice.imagepicker.model.GooglePhotosBucketItem;
import com.obvibex.photoservice.view.SquareImageView;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

public class GooglePhotosBucketsAdapter extends RecyclerView.Adapter<GooglePhotosBucketsAdapter.GooglePhotosBucketViewHolder> {

  /**
   * Owned by the adapter and changed in place by setData's diff path, but replaced by a new list
   * when empty or null data arrives.
   */
  private List<GooglePhotosBucketItem> googlePhotosBucketItems = new ArrayList<>();

  private final Drawable imageNotFound;
  private final Consumer<GooglePhotosBucketItem> googlePhotosBucketItemConsumer;

  public GooglePhotosBucketsAdapter(Context context, Consumer<GooglePhotosBucketItem> googlePhotosBucketItemConsumer) {
    this.imageNotFound = ContextCompat.getDrawable(context, R.drawable.ic_image_black_24dp);
    this.googlePhotosBucketItemConsumer = googlePhotosBucketItemConsumer;
    // SRC_IN keeps the icon's shape but paints it entirely in the grey filter colour.
    imageNotFound.setColorFilter(0xff888888, PorterDuff.Mode.SRC_IN);
  }

  /**
   * Null and empty input both clear the list with a full refresh and skip the diff; any other
   * input is diffed against the current items.
   */
  public synchronized void setData(@Nullable List<GooglePhotosBucketItem> googlePhotosBucketItems) {
    if (googlePhotosBucketItems == null || googlePhotosBucketItems.isEmpty()) {
      this.googlePhotosBucketItems = new ArrayList<>();
      notifyDataSetChanged();
      return;
    }

    // detectMoves is false, so a reordered album shows up as a removal plus an insertion rather
    // than a move.
    final DiffUtil.DiffResult result = DiffUtil
      .calculateDiff(new GooglePhotosBucketsDiffUtil(this.googlePhotosBucketItems, googlePhotosBucketItems), false);
    // Dispatched before the old list is cleared, because the diff callback holds this same list
    // object and indexes into it while updates are sent.
    result.dispatchUpdatesTo(this);
    this.googlePhotosBucketItems.clear();
    this.googlePhotosBucketItems.addAll(googlePhotosBucketItems);
  }

  @Override
  public void onBindViewHolder(@NonNull GooglePhotosBucketViewHolder holder, final int position) {
    holder.bind(googlePhotosBucketItems.get(position));
  }

  @NonNull
  @Override
  public GooglePhotosBucketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.view_item_imagebucket, parent, false);
    return new GooglePhotosBucketViewHolder(view);
  }


  @Override
  public int getItemCount() {
    return googlePhotosBucketItems.size();
  }

  /**
   * Every row shares one view type, keyed by its layout id.
   */
  @Override
  public int getItemViewType(int position) {
    return R.layout.view_item_imagebucket;
  }

  /**
   * Inner, not static, so bind() can reach the adapter's fallback drawable and tap consumer.
   */
  public class GooglePhotosBucketViewHolder extends RecyclerView.ViewHolder {

    private final View view;
    private final SquareImageView imageView;
    private final TextView bucketName;

    public GooglePhotosBucketViewHolder(@NonNull View view) {
      super(view);
      this.view = view;
      this.imageView = view.findViewById(R.id.image);
      this.bucketName = view.findViewById(R.id.imagebucket_name);
      // The count label from the shared bucket layout is hidden because these rows show no item
      // count.
      view.findViewById(R.id.imagebucket_count).setVisibility(View.GONE);
      imageView.setClipToOutline(true);
    }

    public void bind(GooglePhotosBucketItem googlePhotosBucketItem) {
      // The listener is reset on every bind so a recycled row reports the item now bound to it,
      // not an earlier one.
      view.setOnClickListener(v -> googlePhotosBucketItemConsumer.accept(googlePhotosBucketItem));
      bucketName.setText(googlePhotosBucketItem.getDisplayName());

      String thumbnail = googlePhotosBucketItem.getCoverThumbnail();
      // Glide decodes into at most 1024x1024 with fit-center and caches on disk but not in memory;
      // on failure it shows the grey icon.
      RequestOptions options = new RequestOptions()
        .error(imageNotFound)
        .fitCenter()
        .override(1024, 1024)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(true);
      Glide.with(view.getContext())
        .load(thumbnail + "=w2048-h1024")
        .apply(options)
        .dontAnimate()
        .into(imageView);
    }
  }
}
