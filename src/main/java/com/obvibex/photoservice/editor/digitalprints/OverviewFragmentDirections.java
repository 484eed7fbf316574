/*
 * Lists the navigation action OverviewFragment can take, and forwards storeAction to the editor
 * graph's action built with the given project id.
 */
package com.obvibex.photoservice.editor.digitalprints;

import androidx.annotation.NonNull;

import com.obvibex.photoservice.EditorNavGraphDirections;

public class OverviewFragmentDirections {
  private OverviewFragmentDirections() {
  }

  @NonNull
  public static EditorNavGraphDirections.StoreAction storeAction(long projectId) {
    return EditorNavGraphDirections.storeAction(projectId);
  }
}
