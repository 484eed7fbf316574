/*
 * Binds fragment_image_bucket_selection: a FrameLayout root containing a TextView for an
 * empty-gallery notice and an AutofitRecyclerView. bind looks up the text view first and the
 * recycler second, and throws a NullPointerException naming the first missing id. Otherwise it
 * returns a binding with both fields set. Both inflate overloads end in bind.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.view.AutofitRecyclerView;

public final class FragmentImageBucketSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageSelectionEmptyGalleryInformation;

  @NonNull
  public final AutofitRecyclerView imageSelectionRecyclerView;

  private FragmentImageBucketSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageSelectionEmptyGalleryInformation,
      @NonNull AutofitRecyclerView imageSelectionRecyclerView) {
    this.rootView = rootView;
    this.imageSelectionEmptyGalleryInformation = imageSelectionEmptyGalleryInformation;
    this.imageSelectionRecyclerView = imageSelectionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBucketSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBucketSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout itself. Attaching, if requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_bucket_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBucketSelectionBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the exception after a break reports the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.image_selection_empty_gallery_information;
      TextView imageSelectionEmptyGalleryInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionEmptyGalleryInformation == null) {
        break missingId;
      }

      id = R.id.image_selection_recycler_view;
      // For example, if the text view is found but this recycler is absent, the break leaves id at
      // R.id.image_selection_recycler_view and the message names it.
      AutofitRecyclerView imageSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentImageBucketSelectionBinding((FrameLayout) rootView,
          imageSelectionEmptyGalleryInformation, imageSelectionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
