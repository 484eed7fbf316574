/*
 * Shows image thumbnails in a RecyclerView, optionally split into day groups under date headers.
 * setItems flattens the input into one list that mixes HeaderData and Thumbnail objects. The class
 * of each entry then decides its view type, holder and binding. Images load through Glide from a
 * local file or a URL. Taps and long taps go to the SelectionListener set through
 * setSelectionListener.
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
import com.obvibex.photoservice.view.SquareImageView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEMTYPE_HEADER = 1;
    public static final int ITEMTYPE_THUMBNAIL = 2;

    /**
     * Holds HeaderData and Thumbnail objects. Any other type makes getItemViewType throw.
     */
    private List<Object> items;
    private final Context context;
    private SelectionListener listener;
    /**
     * Tinted gray once in the constructor and shared as the error image for every load.
     */
    private Drawable imageNotFound;
    /**
     * Fixed at construction, and updateThumbnails keeps using it.
     */
    private boolean grouping;

    public interface SelectionListener {
        void onImageClick(View view, Thumbnail thumbnail, int index);

        void onImageLongClick(View view, Thumbnail thumbnail, int index);
    }

    public static class HeaderData {
        private String date;

        private HeaderData(String date) {
            this.date = date;
        }
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final SquareImageView imageView;
        public final View view;
        public final View overlay;
        public final View inUseCheck;

        public ThumbnailViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.overlay = view.findViewById(R.id.overlay);
            this.inUseCheck = view.findViewById(R.id.check_layout);
            this.view = view;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;

        public HeaderViewHolder(View view) {
            super(view);
            this.dateView = view.findViewById(R.id.date);
        }
    }

    public ThumbnailAdapter(List<Thumbnail> imageList, boolean grouping, Context context) {
        this.context = context;
        this.grouping = grouping;
        setItems(imageList);
        imageNotFound = ContextCompat.getDrawable(context, R.drawable.ic_image_black_24dp);
        imageNotFound.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Rebuilds the list from scratch. With grouping off, the thumbnails are copied in order with
     * no headers.
     */
    private void setItems(List<Thumbnail> imageList) {
        items = new ArrayList<>();

        if (this.grouping) {
            // Header text is the abbreviated weekday in the default locale, then a comma, then the
            // long date.
            SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
            HeaderData lastHeader = null;
            int nowDate;
            Calendar cal = Calendar.getInstance();

            for (Thumbnail thumbnail : imageList) {
                // Day of the previous thumbnail (or today for the first one), packed as year << 16 | day of year
                nowDate = (cal.get(Calendar.YEAR) << 16) | cal.get(Calendar.DAY_OF_YEAR);

                cal.setTimeInMillis(thumbnail.getDate());
                // The year sits above bit 16 and the day of year (at most 366) fits below it, so
                // each calendar day gets one int and comparing ints compares days.
                int date = (cal.get(Calendar.YEAR) << 16) | cal.get(Calendar.DAY_OF_YEAR);

                // A header is added before the first thumbnail and whenever a thumbnail's day
                // differs from the previous one. Only consecutive same-day thumbnails share a
                // header, so unsorted input gets one header per run of equal days.
                if (lastHeader == null || nowDate != date) {
                    Date d = new Date(thumbnail.getDate());
                    String prefix = weekFormat.format(d) + ", ";
                    String value = prefix + dateFormat.format(d);
                    lastHeader = new HeaderData(value);
                    items.add(lastHeader);
                }

                items.add(thumbnail);
            }
        } else {
            items.addAll(imageList);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof HeaderData) {
            return ITEMTYPE_HEADER;
        } else if (items.get(position) instanceof Thumbnail) {
            return ITEMTYPE_THUMBNAIL;
        } else {
            // Unreachable while items holds only the two types that setItems adds.
            throw new IllegalStateException();
        }
    }

    /**
     * The index is looked up with indexOf at tap time, so it is the position in the mixed list,
     * with headers counted.
     */
    public class ImageDetailsListener implements View.OnClickListener, View.OnLongClickListener {
        private Thumbnail thumbnail;

        public ImageDetailsListener(Thumbnail thumbnail) {
            this.thumbnail = thumbnail;
        }

        @Override
        public void onClick(View view) {
            // A listener must be set through setSelectionListener before the first tap.
            listener.onImageClick(view, thumbnail, items.indexOf(thumbnail));
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onImageLongClick(view, thumbnail, items.indexOf(thumbnail));
            // Returning true consumes the long press.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder) holder;
            Thumbnail thumbnail = (Thumbnail) items.get(position);

            // A file path wins over a URL. With neither, no load is started for this bind.
            if (thumbnail.hasImagePath()) {
                String imagePath = thumbnail.getImagePath(context);
                File imageFile = new File(imagePath);

                RequestOptions requestOptions = new RequestOptions()
                        .error(imageNotFound)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // Cache resized image on disk
                        .skipMemoryCache(true); // Skip the memory cache

                Glide.with(context)
                        .asBitmap()
                        .load(imageFile)
                        .apply(requestOptions)
                        .into(thumbHolder.imageView);

            } else if (thumbnail.hasImageUrl()) {

                RequestOptions requestOptions = new RequestOptions()
                        .error(imageNotFound)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // Cache resized image on disk
                        .skipMemoryCache(true); // Skip the memory cache

                Glide.with(context)
                        .asBitmap()
                        .load(thumbnail.getImageUrl())
                        .apply(requestOptions)
                        .into(thumbHolder.imageView);
            }

            // A new listener on each bind ties the recycled view to the thumbnail it now shows.
            ImageDetailsListener imageDetailsListener = new ImageDetailsListener(thumbnail);
            thumbHolder.view.setOnClickListener(imageDetailsListener);
            thumbHolder.view.setOnLongClickListener(imageDetailsListener);

            // The overlay and check show when the image is used in the project or selected. The
            // view is dimmed to 0.6 only when both hold.
            if (thumbnail.isUsedInProject() || thumbnail.isSelected()) {
                thumbHolder.inUseCheck.setVisibility(View.VISIBLE);
                thumbHolder.overlay.setVisibility(View.VISIBLE);
            } else {
                thumbHolder.inUseCheck.setVisibility(View.GONE);
                thumbHolder.overlay.setVisibility(View.GONE);
            }

            if (thumbnail.isUsedInProject() && thumbnail.isSelected()) {
                thumbHolder.view.setAlpha(0.6f);
            } else {
                thumbHolder.view.setAlpha(1f);
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            HeaderData header = (HeaderData) items.get(position);
            headerHolder.dateView.setText(header.date);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        if (viewType == ITEMTYPE_HEADER) {
            View view = inflater.inflate(R.layout.view_item_imageselection_header_bundle_based, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ITEMTYPE_THUMBNAIL) {
            View view = inflater.inflate(R.layout.view_item_image_bundle_based, parent, false);
            holder = new ThumbnailViewHolder(view);
        } else {
            // Only the two types returned by getItemViewType are expected.
            throw new IllegalArgumentException();
        }

        return holder;
    }

    /**
     * Rebuilds the items, headers included, and redraws everything, since every position may have
     * shifted.
     */
    public void updateThumbnails(List<Thumbnail> thumbnails) {
        setItems(thumbnails);
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }
}
