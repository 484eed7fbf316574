/*
 * Tells DiffUtil how the overview list changed: items match when their ids are equal, contents
 * match when the items are equal, and for a matched item whose contents differ, a Bundle holds
 * only the selection flags that changed. The adapter's payload bind reads those two keys to toggle
 * frames without a full rebind.
 */
package com.obvibex.photoservice.directpostcard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.obvibex.photoservice.directpostcard.listitems.DirectPostcardEditorItem;

import java.util.List;

public class DirectPostcardOverviewDiffUtil extends DiffUtil.Callback {

    public static final String IMAGE_SELECTION_STATE = "IMAGE_SELECTION_STATE";
    public static final String PAGE_SELECTION_STATE = "PAGE_SELECTION_STATE";

    @NonNull
    private final List<DirectPostcardEditorItem> oldData;

    @NonNull
    private final List<DirectPostcardEditorItem> newData;

    public DirectPostcardOverviewDiffUtil(@NonNull final List<DirectPostcardEditorItem> oldData,
                                          @NonNull final List<DirectPostcardEditorItem> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DirectPostcardEditorItem oldItem = oldData.get(oldItemPosition);
        DirectPostcardEditorItem newItem = newData.get(newItemPosition);

        // Identity is the item id compared with ==, so an item whose other fields change is still
        // treated as the same row.
        return oldItem.getId() == newItem.getId();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        DirectPostcardEditorItem oldItem = oldData.get(oldItemPosition);
        DirectPostcardEditorItem newItem = newData.get(newItemPosition);

        Bundle diff = new Bundle();

        // Example: old isSelected false and new true puts IMAGE_SELECTION_STATE=true; page
        // selection is added only if it also changed.
        if (oldItem.isSelected() != newItem.isSelected()) {
            diff.putBoolean(IMAGE_SELECTION_STATE, newItem.isSelected());
        }
        if (oldItem.isPageSelected() != newItem.isPageSelected()) {
            diff.putBoolean(PAGE_SELECTION_STATE, newItem.isPageSelected());
        }

        // With neither flag changed, null is returned, so the adapter gets an empty payload list
        // and rebinds the item fully.
        if (diff.size() == 0) {
            return null;
        }
        return diff;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldData.get(oldItemPosition).equals(newData.get(newItemPosition));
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
