/*
 * Computes the differences between two lists of booklet overview items for a RecyclerView adapter.
 * Positions from DiffUtil are read from the stored old and new lists. Items are matched by id and
 * compared by equals. A changed add-page entry yields a small Bundle payload with its new page
 * count.
 */
package com.obvibex.libs.core.view.diffutil;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.obvibex.libs.core.model.bookletoverview.BookletAddPageItem;
import com.obvibex.libs.core.model.bookletoverview.BookletOverviewItem;

import java.util.List;

public class BookletOverviewDiffUtil extends DiffUtil.Callback {

     @NonNull
     private final List<BookletOverviewItem> oldData;
     @NonNull
     private final List<BookletOverviewItem> newData;

     public BookletOverviewDiffUtil(@NonNull List<BookletOverviewItem> oldData,
                                    @NonNull List<BookletOverviewItem> newData) {
         this.oldData = oldData;
         this.newData = newData;
     }

     @Override
     public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
         BookletOverviewItem oldItem = oldData.get(oldItemPosition);
         BookletOverviewItem newItem = newData.get(newItemPosition);
         // Two entries are the same item when their ids compare equal with ==, even if their
         // contents differ.
         return oldItem.getId() == newItem.getId();
     }

    @Nullable
    @Override
    public Object getChangePayload(final int oldItemPosition, final int newItemPosition) {
        BookletOverviewItem oldItem = oldData.get(oldItemPosition);
        BookletOverviewItem newItem = newData.get(newItemPosition);
        // The payload stays null for any pair that is not two add-page items, so those changes get
        // a full rebind.
        BaseBundle diff = null;
        if (oldItem instanceof BookletAddPageItem && newItem instanceof BookletAddPageItem) {
            diff = new Bundle();
            // Only the new item's count is sent, e.g. 3 pages still addable, so the bound view can
            // update that number without a full rebind.
            diff.putInt("numberOfPagesThatCanBeAdded",
                    ((BookletAddPageItem) newItem).getNumberOfPagesThatCanBeAdded()
            );
        }
        return diff;
    }

    @Override
     public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
         BookletOverviewItem oldItem = oldData.get(oldItemPosition);
         BookletOverviewItem newItem = newData.get(newItemPosition);
         // DiffUtil asks for a payload only when this returns false for items that areItemsTheSame
         // matched.
         return oldItem.equals(newItem);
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
