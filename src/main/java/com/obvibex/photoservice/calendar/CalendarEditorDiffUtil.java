/*
 * Compares two calendar item lists for RecyclerView. Items match by id and contents by equals, and
 * a changed pair yields a Bundle holding only the selection states that differ.
 */
package com.obvibex.photoservice.calendar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.obvibex.photoservice.calendar.items.CalendarEditorItem;

import java.util.List;

public class CalendarEditorDiffUtil extends DiffUtil.Callback {
  public static final String IMAGE_SELECTION_STATE = "IMAGE_SELECTION_STATE";
  public static final String PAGE_SELECTION_STATE = "PAGE_SELECTION_STATE";
  @NonNull private final List<CalendarEditorItem> oldData;
  @NonNull private final List<CalendarEditorItem> newData;

  public CalendarEditorDiffUtil(
      @NonNull List<CalendarEditorItem> oldData, @NonNull List<CalendarEditorItem> newData) {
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
    // Identity is the item id, so an item whose content changes keeps its holder.
    return oldData.get(oldItemPosition).getId() == newData.get(newItemPosition).getId();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return oldData.get(oldItemPosition).equals(newData.get(newItemPosition));
  }

  @Nullable
  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    CalendarEditorItem oldItem = oldData.get(oldItemPosition);
    CalendarEditorItem newItem = newData.get(newItemPosition);

    Bundle diffBundle = new Bundle();
    if (oldItem.isPageSelected() != newItem.isPageSelected()) {
      diffBundle.putBoolean(PAGE_SELECTION_STATE, newItem.isPageSelected());
    }

    // The image selection key is sent only when the selected index changed.
    if (oldItem.getSelectedImageIndex() != newItem.getSelectedImageIndex()) {
      diffBundle.putInt(IMAGE_SELECTION_STATE, newItem.getSelectedImageIndex());
    }

    // When neither selection changed, the difference lies elsewhere, and returning null makes the
    // adapter fully rebind the page.
    if (diffBundle.size() == 0) {
      return null;
    }

    return diffBundle;
  }
}
