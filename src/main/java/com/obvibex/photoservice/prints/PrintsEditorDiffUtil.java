/*
 * Tells DiffUtil how two lists of PrintsEditorItem differ. Rows count as the same row when their
 * pages share an id, and as unchanged when the items are equal. For changed rows it builds a
 * payload that carries only the selection flags that differ, so the adapter can update the frames
 * without a full rebind.
 */
package com.obvibex.photoservice.prints;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class PrintsEditorDiffUtil extends DiffUtil.Callback {
    public static final String IMAGE_SELECTION_STATE = "IMAGE_SELECTION_STATE";
    public static final String PAGE_SELECTION_STATE = "PAGE_SELECTION_STATE";
    @NonNull
    final private List<PrintsEditorItem> oldData;
    @NonNull
    final private List<PrintsEditorItem> newData;

    public PrintsEditorDiffUtil(@NonNull List<PrintsEditorItem> oldData, @NonNull List<PrintsEditorItem> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PrintsEditorItem oldItem = oldData.get(oldItemPosition);
        PrintsEditorItem newItem = newData.get(newItemPosition);
        // Identity is the page id alone, so the same page at a new index is reported as a move.
        return oldItem.getPage().getPageId() == newItem.getPage().getPageId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PrintsEditorItem oldItem = oldData.get(oldItemPosition);
        PrintsEditorItem newItem = newData.get(newItemPosition);
        // Relies on PrintsEditorItem.equals, which compares the page, the config and both
        // selection flags.
        return oldItem.equals(newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        PrintsEditorItem oldItem = oldData.get(oldItemPosition);
        PrintsEditorItem newItem = newData.get(newItemPosition);
        // Example: page selection goes from false to true while image selection stays the same;
        // the bundle then holds only PAGE_SELECTION_STATE=true.
        Bundle bundle = new Bundle();
        if(oldItem.isPageSelected() != newItem.isPageSelected()){
           bundle.putBoolean(PAGE_SELECTION_STATE, newItem.isPageSelected());
        }
        if (oldItem.isImageSelected() != newItem.isImageSelected()){
            bundle.putBoolean(IMAGE_SELECTION_STATE, newItem.isImageSelected());
        }
        // Null when neither flag changed, for example when only the page config differs. DiffUtil
        // then requests a full rebind.
        return bundle.size() == 0 ? null : bundle;
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }
}
