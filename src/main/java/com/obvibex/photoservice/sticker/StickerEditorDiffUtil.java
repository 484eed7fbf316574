/*
 * Compares the adapter's old and new StickerEditorItem lists for DiffUtil, treating every old and
 * new position as the same page and using item equality to compare contents. When the stickers are
 * equal and only the selected position differs, it returns a Bundle that describes the new
 * selection. StickerEditorAdapter can then update its overlays without a full rebind.
 */
package com.obvibex.photoservice.sticker;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

class StickerEditorDiffUtil extends DiffUtil.Callback {

    /**
     * Bundle keys shared with the payload handling in StickerEditorAdapter.onBindViewHolder.
     */
    public static final String SELECTION_STATE = "SELECTION_STATE";
    public static final String SELECTION_POSITION = "SELECTION_POSITION";

    @NonNull
    private final List<StickerEditorItem> oldData;
    @NonNull
    private final List<StickerEditorItem> newData;

    public StickerEditorDiffUtil(List<StickerEditorItem> oldData, List<StickerEditorItem> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        StickerEditorItem oldItem = oldData.get(oldPosition);
        StickerEditorItem newItem = newData.get(newPosition);

        Bundle diff = new Bundle();
        if (Objects.equals(oldItem.getStickerElements(), newItem.getStickerElements())
                && !Objects.equals(oldItem.getSelectedStickerPosition(), newItem.getSelectedStickerPosition())) {
            boolean stateSelected = newItem.getSelectedStickerPosition() != null;
            diff.putBoolean(SELECTION_STATE, stateSelected);
            if (stateSelected) {
                diff.putInt(SELECTION_POSITION, newItem.getSelectedStickerPosition());
            }
            return diff;
        }

        // If the stickers changed, return null resulting in a full rebind.
        return null;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        StickerEditorItem oldStickerEditorItem = oldData.get(oldPosition);
        StickerEditorItem newStickerEditorItem = newData.get(newPosition);
        return oldStickerEditorItem.equals(newStickerEditorItem);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return true; // always true as there is only single sticker element page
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
