/*
 * Binds the fragment_settings_bottom_sheet layout: its root FrameLayout, also exposed as
 * settingsBottomSheetLayout, and its one required RecyclerView child. The inflate overloads create
 * the tree and pass the root to bind, which checks the child and throws a NullPointerException
 * naming the id if it is absent.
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

public final class FragmentSettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind assigns it by a cast, not by an id lookup.
   */
  @NonNull
  public final FrameLayout settingsBottomSheetLayout;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  private FragmentSettingsBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout settingsBottomSheetLayout, @NonNull RecyclerView settingsRecyclerView) {
    this.rootView = rootView;
    this.settingsBottomSheetLayout = settingsBottomSheetLayout;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root so that the root, not
    // the parent, is returned.
    View root = inflater.inflate(R.layout.fragment_settings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // This cast runs before the only lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout settingsBottomSheetLayout = (FrameLayout) rootView;

      id = R.id.settings_recycler_view;
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      return new FragmentSettingsBottomSheetBinding((FrameLayout) rootView,
          settingsBottomSheetLayout, settingsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
