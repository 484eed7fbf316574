/*
 * Pairs the fragment_photos_overview layout's RelativeLayout root with its add-images floating
 * button and its photo RecyclerView. Either inflate overload produces the view tree and hands it
 * to bind. bind resolves the button first, then the list, and throws naming the first id it cannot
 * find. Callers receive fully populated final fields, never a partial binding.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.libs.core.R;

public final class FragmentPhotosOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addImagesButton;

  @NonNull
  public final RecyclerView photoList;

  private FragmentPhotosOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addImagesButton, @NonNull RecyclerView photoList) {
    this.rootView = rootView;
    this.addImagesButton = addImagesButton;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself does not attach the view; addView below does it only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photos_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and lands on the throw, with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.addImagesButton;
      FloatingActionButton addImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (addImagesButton == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentPhotosOverviewBinding((RelativeLayout) rootView, addImagesButton,
          photoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException carrying the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
