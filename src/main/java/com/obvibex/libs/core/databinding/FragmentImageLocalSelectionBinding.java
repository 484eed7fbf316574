/*
 * Binds fragment_image_local_selection: a LinearLayout root with one TextView for a no-permission
 * message. inflate builds the tree first and delegates to bind. bind looks up that view and throws
 * a NullPointerException naming its id if it is absent.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentImageLocalSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageSelectionNoPermission;

  private FragmentImageLocalSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageSelectionNoPermission) {
    this.rootView = rootView;
    this.imageSelectionNoPermission = imageSelectionNoPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageLocalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, and layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageLocalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_image_local_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageLocalSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break always leaves id at R.id.image_selection_no_permission, so
      // that is the only name the exception can report.
      id = R.id.image_selection_no_permission;
      TextView imageSelectionNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionNoPermission == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentImageLocalSelectionBinding((LinearLayout) rootView,
          imageSelectionNoPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
