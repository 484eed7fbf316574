/*
 * Wraps the views of the fragment_image_selection layout so callers reach them through typed
 * fields instead of lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds the empty-gallery text view and the AutofitRecyclerView below a FrameLayout
 * root, and throws if either is absent. Instances never change once built and come only from bind.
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

public final class FragmentImageSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageSelectionEmptyGalleryInformation;

  @NonNull
  public final AutofitRecyclerView imageSelectionRecyclerView;

  private FragmentImageSelectionBinding(@NonNull FrameLayout rootView,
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
  public static FragmentImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; attaching
    // happens on the next line, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource that was not
    // found, so the single throw below can name it.
    missingId: {
      id = R.id.image_selection_empty_gallery_information;
      TextView imageSelectionEmptyGalleryInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionEmptyGalleryInformation == null) {
        break missingId;
      }

      id = R.id.image_selection_recycler_view;
      AutofitRecyclerView imageSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type ends in
      // ClassCastException.
      return new FragmentImageSelectionBinding((FrameLayout) rootView,
          imageSelectionEmptyGalleryInformation, imageSelectionRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
