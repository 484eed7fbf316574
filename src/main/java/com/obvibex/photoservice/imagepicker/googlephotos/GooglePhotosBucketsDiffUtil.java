/*
 * Tells DiffUtil how to match two Google Photos bucket lists. Entries count as the same album when
 * their bucket ids are equal, and as unchanged when the whole items are equal.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.obvibex.photoservice.imagepicker.model.GooglePhotosBucketItem;

import java.util.List;

public class GooglePhotosBucketsDiffUtil extends DiffUtil.Callback {

  @NonNull
  private final List<GooglePhotosBucketItem> oldData;
  @NonNull
  private final List<GooglePhotosBucketItem> newData;

  public GooglePhotosBucketsDiffUtil(@NonNull List<GooglePhotosBucketItem> oldData,
    @NonNull List<GooglePhotosBucketItem> newData) {
    this.oldData = oldData;
    this.newData = newData;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // DiffUtil calls this only for pairs already matched by id; any difference reported by
    // GooglePhotosBucketItem.equals makes the row rebind.
    return oldData.get(oldItemPosition).equals(newData.get(newItemPosition));
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Matching on id alone lets a renamed or re-covered album update in place instead of being
    // removed and reinserted.
    return oldData.get(oldItemPosition).getBucketId().equals(newData.get(newItemPosition).getBucketId());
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
