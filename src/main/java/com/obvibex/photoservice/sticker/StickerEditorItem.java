/*
 * Holds one editor page's sticker elements and the selected sticker position, which is null when
 * no sticker is selected. Equality and hashing cover both fields, so StickerEditorDiffUtil can
 * tell a selection-only change from a sticker change.
 */
package com.obvibex.photoservice.sticker;

import com.obvibex.photoservice.model.sticker.StickerElement;

import java.util.List;
import java.util.Objects;

public class StickerEditorItem {

    private List<StickerElement> stickerElements;
    private Integer selectedStickerPosition;

    public StickerEditorItem(List<StickerElement> stickerElements, Integer selectedStickerPosition) {
        this.stickerElements = stickerElements;
        this.selectedStickerPosition = selectedStickerPosition;
    }

    public Integer getSelectedStickerPosition() {
        return selectedStickerPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StickerEditorItem that = (StickerEditorItem) o;

        // The lists are compared entry by entry through List.equals, so StickerElement equality
        // decides whether the stickers changed.
        if (!Objects.equals(stickerElements, that.stickerElements))
            return false;
        return Objects.equals(selectedStickerPosition, that.selectedStickerPosition);
    }

    @Override
    public int hashCode() {
        // Hashing combines the same two fields equals compares, with null fields counting as 0;
        // for example, a null list with position 2 hashes to 2.
        int result = stickerElements != null ? stickerElements.hashCode() : 0;
        result = 31 * result + (selectedStickerPosition != null ? selectedStickerPosition.hashCode() : 0);
        return result;
    }

    public List<StickerElement> getStickerElements() {
        return stickerElements;
    }
}
