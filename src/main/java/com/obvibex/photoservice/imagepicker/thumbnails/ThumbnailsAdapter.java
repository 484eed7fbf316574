/*
 * RecyclerView adapter for a grid of photo thumbnails grouped under date headers. The single list
 * thumbnailsAndHeader backs view-type lookup, binding, click handling and each header's range
 * scan. setItems diffs new data against the held list and dispatches the updates before copying
 * the new items in. Clicks on a thumbnail or on an enabled header send the affected ThumbnailItem
 * list to onClickListener. Changes to checked state can arrive as Bundle payloads, which toggle
 * only the overlay or the checkbox instead of running a full bind.
 */
package com.obvibex.photoservice.imagepicker.thumbnails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem;
import com.obvibex.photoservice.imagepicker.model.Thumbnail;
import com.obvibex.photoservice.imagepicker.model.ThumbnailHeaderItem;
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem;
import com.obvibex.photoservices.roomforproducts.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this mutable list, and holders index into it by adapter position, so it
     * must stay in step with the updates last dispatched.
     */
    private List<Thumbnail> thumbnailsAndHeader = new ArrayList<>();

    private Drawable imageNotFound;

    @NonNull
    private final Consumer<List<ThumbnailItem>> onClickListener;

    public ThumbnailsAdapter(@NonNull final Context context, @NonNull final Consumer<List<ThumbnailItem>> onClickListener) {
        // The fallback drawable is tinted gray once, here, and reused as the Glide error image for
        // every thumbnail.
        imageNotFound = ContextCompat.getDrawable(context, R.drawable.ic_image_black_24dp);
        this.onClickListener = onClickListener;
        imageNotFound.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        // view types 2 and 3 are image items, 1 is a date header
        switch (viewType) {
            case 2:
            case 3:
                view = inflater.inflate(R.layout.view_item_image, parent, false);
                return new ThumbnailViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.view_item_imageselection_header, parent, false);
                return new ThumbnailHeaderViewHolder(view);
            default:
                // Any item type other than 1, 2 or 3 fails fast instead of creating a holder that
                // cannot be bound.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class decides which cast is made, which relies on onCreateViewHolder having
        // matched the holder to the item type at that position.
        if (holder instanceof ThumbnailViewHolder) {
            ((ThumbnailViewHolder) holder).bind((ThumbnailItem) thumbnailsAndHeader.get(position));
        } else if (holder instanceof ThumbnailHeaderViewHolder) {
            ((ThumbnailHeaderViewHolder) holder).bind((ThumbnailHeaderItem) thumbnailsAndHeader.get(position));
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List<Object> payload) {
        // An empty payload means a full bind; the base adapter's three-argument version forwards
        // to the two-argument onBindViewHolder above.
        if (payload.isEmpty()) {
            super.onBindViewHolder(holder, position, payload);
            return;
        }
        for (final Iterator<Object> iterator = payload.iterator(); iterator.hasNext(); ) {
            // Each payload is cast to a Bundle. A HEADER_CHECKED key casts the holder to a header
            // holder and a THUMBNAIL_CHECKED key casts it to a thumbnail holder, so a key sent to
            // the wrong holder type throws ClassCastException.
            final Bundle bundle = (Bundle) iterator.next();
            if (bundle.containsKey("HEADER_CHECKED")) {
                boolean checked = bundle.getBoolean("HEADER_CHECKED");
                ((ThumbnailHeaderViewHolder) holder).dateCheckBox.setChecked(checked);
            }

            if (bundle.containsKey("THUMBNAIL_CHECKED")) {
                boolean checked = bundle.getBoolean("THUMBNAIL_CHECKED");
                final ThumbnailViewHolder holder1 = (ThumbnailViewHolder) holder;
                if (checked) {
                    holder1.imageInUseOverlay.setVisibility(View.VISIBLE);
                    holder1.imageInUseLayout.setVisibility(View.VISIBLE);
                } else {
                    holder1.imageInUseOverlay.setVisibility(View.GONE);
                    holder1.imageInUseLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Returns the model's own type code, which onCreateViewHolder maps to layouts: 1 for
        // headers, 2 and 3 for images.
        return thumbnailsAndHeader.get(position).getItemType();
    }

    public void setItems(final List<Thumbnail> items) {
        // A null list clears everything with a full refresh instead of a diff.
        if (items == null) {
            thumbnailsAndHeader = new ArrayList<>();
            notifyDataSetChanged();
        } else {
            // The diff is computed against the old contents and dispatched before the list is
            // replaced. Because detectMoves is false, a reordered item shows up as a removal and
            // an insertion.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ThumbnailsDiffUtil(thumbnailsAndHeader, items), false);
            diffResult.dispatchUpdatesTo(this);
            // Copying into the held list keeps the adapter unaffected by later changes to the
            // caller's items list.
            thumbnailsAndHeader.clear();
            thumbnailsAndHeader.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return thumbnailsAndHeader.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView imageView;
        private final View imageInUseOverlay;
        private final ConstraintLayout imageInUseLayout;
        private final TextView imageUsedInProjectCounter;

        public ThumbnailViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.image);
            imageInUseOverlay = itemView.findViewById(R.id.overlay);
            imageInUseLayout = itemView.findViewById(R.id.check_layout);
            imageUsedInProjectCounter = itemView.findViewById(R.id.image_used_in_project_count_badge_text);
        }

        public void bind(final ThumbnailItem item) {

            // The listener reads the adapter position when the click happens instead of capturing
            // item, so a holder moved by later updates reports the item now at its position;
            // clicks that resolve to NO_POSITION are dropped.
            itemView.setOnClickListener(v -> {
                final int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onClickListener.accept(Arrays.asList((ThumbnailItem) thumbnailsAndHeader.get(position)));
                }
            });

            // local items load from file, remote items request a 1024x1024 rendition of the url
            final File file;
            final String imagePath = item.getImagePath();
            if (item instanceof LocalThumbnailItem) {
                file = new File(imagePath);
            } else {
                file = null;
            }
            // Errors fall back to the gray placeholder. The image is fitted within 1024 by 1024
            // pixels, cached on disk in all forms and kept out of the memory cache.
            final RequestOptions requestOptions = new RequestOptions()
                    .error(imageNotFound)
                    .fitCenter()
                    .override(1024, 1024)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            // dontAnimate makes the loaded image appear without a transition.
            Glide.with(itemView.getContext())
                    .load((file != null) ? file : imagePath + "=w1024-h1024")
                    .apply(requestOptions)
                    .dontAnimate()
                    .into(imageView);

            if (item.isChecked()) {
                imageInUseOverlay.setVisibility(View.VISIBLE);
                imageInUseLayout.setVisibility(View.VISIBLE);
            } else {
                imageInUseOverlay.setVisibility(View.GONE);
                imageInUseLayout.setVisibility(View.GONE);
            }

            // The badge shows only for a positive count; a count of zero or less hides it.
            if (item.getUsedInProjectCounter() > 0) {
                imageUsedInProjectCounter.setText(String.valueOf(item.getUsedInProjectCounter()));
                imageUsedInProjectCounter.setVisibility(View.VISIBLE);
            } else {
                imageUsedInProjectCounter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for a date header whose checkbox both shows and toggles the selection of the images
     * up to the next header.
     */
    public class ThumbnailHeaderViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox dateCheckBox;

        public ThumbnailHeaderViewHolder(@NonNull final View itemView) {
            super(itemView);
            dateCheckBox = itemView.findViewById(R.id.date);
        }

        @SuppressLint("ClickableViewAccessibility") //in order to disable header item - we need to prevent its state changing to pressed
        public void bind(final ThumbnailHeaderItem item) {
            dateCheckBox.setText(item.getDateString());
            dateCheckBox.setChecked(item.isChecked());
            // For a disabled item, returning true consumes touches, so the checkbox never reaches
            // the pressed or toggled state; for an enabled item, touches pass through.
            dateCheckBox.setOnTouchListener((v, event) -> !item.isEnabled());
            // Clearing the click listener first matters because holders are recycled: without it,
            // a disabled header could keep the listener set during an earlier bind of an enabled
            // header.
            dateCheckBox.setOnClickListener(null);

            if (item.isEnabled()) {
                dateCheckBox.setOnClickListener((view -> {
                    // The checkbox has already toggled when this runs. The loop walks from the row
                    // after this header to the next header or the end of the list, collecting
                    // images whose checked state differs from the checkbox's new state. For
                    // example, checking a header over images that are checked, unchecked and
                    // unchecked collects the last two.
                    final List<ThumbnailItem> changedItems = new ArrayList<>();
                    for (int i = (getAdapterPosition() + 1); i < getItemCount(); i++) {
                        // stop at the next date header
                        if (thumbnailsAndHeader.get(i).getItemType() == 1) {
                            break;
                        }
                        final ThumbnailItem thumbnailItem = (ThumbnailItem) thumbnailsAndHeader.get(i);
                        if (dateCheckBox.isChecked() != thumbnailItem.isChecked()) {
                            changedItems.add(thumbnailItem);
                        }
                    }
                    // The listener receives the list even when it is empty. A checked header is
                    // then reset to unchecked without animation, so the click alone never leaves
                    // it checked; its shown state comes from item.isChecked on the next bind or
                    // from a HEADER_CHECKED payload.
                    onClickListener.accept(changedItems);
                    if (dateCheckBox.isChecked()) {
                        dateCheckBox.setChecked(false);
                        dateCheckBox.jumpDrawablesToCurrentState();
                    }
                }));
            }
        }
    }
}
