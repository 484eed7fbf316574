/*
 * Tells RecyclerView's DiffUtil how an old and a new list of thumbnails and date headers differ,
 * so an adapter can update only the rows that changed. DiffUtil first pairs rows by identity with
 * areItemsTheSame: the image path for thumbnails and the date string for headers. It then checks
 * each pair with areContentsTheSame and calls getChangePayload only for pairs whose contents
 * differ. The payload Bundle carries just the new checked flag, so a bound view can flip its check
 * state without a full rebind.
 */
package com.obvibex.photoservice.imagepicker.thumbnails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.obvibex.photoservice.imagepicker.model.Thumbnail;
import com.obvibex.photoservice.imagepicker.model.ThumbnailHeaderItem;
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem;

import java.util.List;

public class ThumbnailsDiffUtil extends DiffUtil.Callback {

    /**
     * Bundle keys the adapter reads from a partial-bind payload; each maps to the item's new
     * checked state.
     */
    public static final String HEADER_CHECKED = "HEADER_CHECKED";
    public static final String THUMBNAIL_CHECKED = "THUMBNAIL_CHECKED";

    @NonNull
    private final List<Thumbnail> oldData;
    @NonNull
    private final List<Thumbnail> newData;

    public ThumbnailsDiffUtil(@NonNull List<Thumbnail> oldData, @NonNull List<Thumbnail> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Thumbnail oldItem = oldData.get(oldItemPosition);
        Thumbnail newItem = newData.get(newItemPosition);
        // Rows of different kinds never match, so a thumbnail appearing where a header was is
        // handled as a removal plus an insertion.
        if (oldItem instanceof ThumbnailItem && newItem instanceof ThumbnailItem) {
            return ((ThumbnailItem) oldItem).getImagePath()
                    .equals(((ThumbnailItem) newItem).getImagePath());
        } else if (oldItem instanceof ThumbnailHeaderItem && newItem instanceof ThumbnailHeaderItem) {
            return ((ThumbnailHeaderItem) oldItem).getDateString()
                    .equals(((ThumbnailHeaderItem) newItem).getDateString());
        }
        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Thumbnail oldItem = oldData.get(oldItemPosition);
        Thumbnail newItem = newData.get(newItemPosition);
        // Pairs reach this method only after areItemsTheSame accepted them, so both items are of
        // the same kind. The else branch therefore treats both as ThumbnailItem.
        if (oldItem instanceof ThumbnailHeaderItem && newItem instanceof ThumbnailHeaderItem) {
            ThumbnailHeaderItem oldHeader = (ThumbnailHeaderItem) oldItem;
            ThumbnailHeaderItem newHeader = (ThumbnailHeaderItem) newItem;
            Bundle diffBundle = new Bundle();
            // An empty Bundle is still returned when the flag is unchanged, for example when some
            // other field differs, so the adapter gets a non-null payload with neither key.
            if (newHeader.isChecked() != oldHeader.isChecked()) {
                diffBundle.putBoolean(HEADER_CHECKED, newHeader.isChecked());
            }
            return diffBundle;
        } else {
            ThumbnailItem oldThumbnail = (ThumbnailItem) oldItem;
            ThumbnailItem newThumbnail = (ThumbnailItem) newItem;
            Bundle diffBundle = new Bundle();
            if (oldThumbnail.isChecked() != newThumbnail.isChecked()) {
                diffBundle.putBoolean(THUMBNAIL_CHECKED, newThumbnail.isChecked());
            }
            return diffBundle;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Thumbnail oldItem = oldData.get(oldItemPosition);
        Thumbnail newItem = newData.get(newItemPosition);
        // Relies on Thumbnail's equals; if it compares the checked flag, toggling a checkbox makes
        // the pair differ and leads DiffUtil to getChangePayload.
        return oldItem.equals(newItem);
    }
}
