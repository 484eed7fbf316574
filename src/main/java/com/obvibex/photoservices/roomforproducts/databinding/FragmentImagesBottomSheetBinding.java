/*
 * Binds the images bottom sheet layout: a RelativeLayout root holding a floating add-images
 * button, an empty-list TextView and a gallery RecyclerView. inflate loads the layout and passes
 * it to bind. bind looks up each child in order and returns a binding only when all are found;
 * otherwise it throws an error naming the absent one. galleryBottomSheetLayout is the root itself,
 * not a separate child.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentImagesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addImagesButton;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final RelativeLayout galleryBottomSheetLayout;

  @NonNull
  public final RecyclerView imageGalleryRecyclerView;

  private FragmentImagesBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addImagesButton, @NonNull TextView emptyListMessage,
      @NonNull RelativeLayout galleryBottomSheetLayout,
      @NonNull RecyclerView imageGalleryRecyclerView) {
    this.rootView = rootView;
    this.addImagesButton = addImagesButton;
    this.emptyListMessage = emptyListMessage;
    this.galleryBottomSheetLayout = galleryBottomSheetLayout;
    this.imageGalleryRecyclerView = imageGalleryRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_images_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: add button, empty message, recycler view. The first one missing
    // decides the id in the error.
    missingId: {
      id = R.id.add_images_button;
      FloatingActionButton addImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (addImagesButton == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      // This root cast sets no id, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view message.
      RelativeLayout galleryBottomSheetLayout = (RelativeLayout) rootView;

      id = R.id.image_gallery_recycler_view;
      RecyclerView imageGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryRecyclerView == null) {
        break missingId;
      }

      return new FragmentImagesBottomSheetBinding((RelativeLayout) rootView, addImagesButton,
          emptyListMessage, galleryBottomSheetLayout, imageGalleryRecyclerView);
    }
    // For example, if the empty-list message is absent, the add-button check passes, id holds
    // R.id.empty_list_message, and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
