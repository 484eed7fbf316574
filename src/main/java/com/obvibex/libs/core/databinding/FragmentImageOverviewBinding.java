/*
 * Binds fragment_image_overview: a RelativeLayout root with a FloatingActionButton for the
 * image-source menu and an AutofitRecyclerView of selected images. inflate creates the tree and
 * delegates to bind. bind resolves the button first, then the recycler, and builds the binding
 * only when both exist. Otherwise it throws, naming the first missing id.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.libs.core.R;
import com.obvibex.photoservice.view.AutofitRecyclerView;

public final class FragmentImageOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton sourceselectionImagesourcemenu;

  @NonNull
  public final AutofitRecyclerView sourceselectionSelectedimages;

  private FragmentImageOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton sourceselectionImagesourcemenu,
      @NonNull AutofitRecyclerView sourceselectionSelectedimages) {
    this.rootView = rootView;
    this.sourceselectionImagesourcemenu = sourceselectionImagesourcemenu;
    this.sourceselectionSelectedimages = sourceselectionSelectedimages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_image_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sourceselection_imagesourcemenu;
      // FloatingActionButton comes from the Material Components library. A view of another type
      // under this id would raise ClassCastException at this assignment.
      FloatingActionButton sourceselectionImagesourcemenu = ViewBindings.findChildViewById(rootView, id);
      if (sourceselectionImagesourcemenu == null) {
        break missingId;
      }

      id = R.id.sourceselection_selectedimages;
      // For example, if the button is present but the recycler is absent, the break fires here
      // with id equal to R.id.sourceselection_selectedimages.
      AutofitRecyclerView sourceselectionSelectedimages = ViewBindings.findChildViewById(rootView, id);
      if (sourceselectionSelectedimages == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentImageOverviewBinding((RelativeLayout) rootView,
          sourceselectionImagesourcemenu, sourceselectionSelectedimages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
