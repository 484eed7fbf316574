/*
 * Tells DiffUtil how two bucket lists relate: rows are the same bucket when their bucket ids are
 * equal, and unchanged when the items are equal as a whole. Example: old [A(id1)] and new
 * [A'(id1), B(id2)] give an insertion for id2, plus a change at position 0 if A' is not equal to
 * A.
 */
package com.obvibex.photoservice.imagepicker.localphotos;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.obvibex.photoservice.imagepicker.model.LocalBucketItem;

import java.util.List;

public class LocalBucketsDiffUtil extends DiffUtil.Callback {

    @NonNull
    private final List<LocalBucketItem> oldData;
    @NonNull
    private final List<LocalBucketItem> newData;

    public LocalBucketsDiffUtil(@NonNull List<LocalBucketItem> oldData, @NonNull List<LocalBucketItem> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        LocalBucketItem oldItem = oldData.get(oldItemPosition);
        LocalBucketItem newItem = newData.get(newItemPosition);
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        LocalBucketItem oldItem = oldData.get(oldItemPosition);
        LocalBucketItem newItem = newData.get(newItemPosition);
        // The old item's id is dereferenced, so every bucket id in the old list must be non-null.
        return oldItem.getBucketId().equals(newItem.getBucketId());
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }
}
