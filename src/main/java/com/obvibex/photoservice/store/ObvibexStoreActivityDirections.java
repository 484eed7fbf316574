/*
 * Offers the store activity's navigation action by delegating to the editor graph's storeAction,
 * passing the project id unchanged.
 */
package com.obvibex.photoservice.store;

import androidx.annotation.NonNull;

import com.obvibex.photoservice.EditorNavGraphDirections;

public class ObvibexStoreActivityDirections {
  private ObvibexStoreActivityDirections() {
  }

  @NonNull
  public static EditorNavGraphDirections.StoreAction storeAction(long projectId) {
    return EditorNavGraphDirections.storeAction(projectId);
  }
}
