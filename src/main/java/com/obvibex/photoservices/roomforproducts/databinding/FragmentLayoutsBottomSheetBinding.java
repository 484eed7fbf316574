/*
 * Binds the layouts bottom sheet, a FrameLayout root that holds one RecyclerView. inflate loads
 * the layout resource and calls bind, which checks for the recycler view and throws an error
 * naming it if it is absent. layoutsBottomSheetLayout and getRoot return the same root view.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentLayoutsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutsBottomSheetLayout;

  @NonNull
  public final RecyclerView layoutsRecyclerView;

  private FragmentLayoutsBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutsBottomSheetLayout, @NonNull RecyclerView layoutsRecyclerView) {
    this.rootView = rootView;
    this.layoutsBottomSheetLayout = layoutsBottomSheetLayout;
    this.layoutsRecyclerView = layoutsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView handles attaching, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layouts_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by casting the root, which must be a FrameLayout or a ClassCastException is thrown.
      FrameLayout layoutsBottomSheetLayout = (FrameLayout) rootView;

      id = R.id.layouts_recycler_view;
      RecyclerView layoutsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutsRecyclerView == null) {
        break missingId;
      }

      return new FragmentLayoutsBottomSheetBinding((FrameLayout) rootView, layoutsBottomSheetLayout,
          layoutsRecyclerView);
    }
    // With a single lookup, the only id this message can name is layouts_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
