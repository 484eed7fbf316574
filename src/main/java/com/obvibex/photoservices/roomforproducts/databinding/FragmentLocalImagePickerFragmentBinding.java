/*
 * Binds the local image picker layout: a FrameLayout root with two TextViews and an
 * AutofitRecyclerView. inflate builds the view from the layout resource and hands it to bind. bind
 * requires all three children and returns them as non-null fields, or throws for the first one
 * missing.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.view.AutofitRecyclerView;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentLocalImagePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageSelectionEmptyGalleryInformation;

  @NonNull
  public final TextView imageSelectionNoPermission;

  @NonNull
  public final AutofitRecyclerView imageSelectionRecyclerView;

  private FragmentLocalImagePickerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageSelectionEmptyGalleryInformation,
      @NonNull TextView imageSelectionNoPermission,
      @NonNull AutofitRecyclerView imageSelectionRecyclerView) {
    this.rootView = rootView;
    this.imageSelectionEmptyGalleryInformation = imageSelectionEmptyGalleryInformation;
    this.imageSelectionNoPermission = imageSelectionNoPermission;
    this.imageSelectionRecyclerView = imageSelectionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalImagePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back unattached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalImagePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_image_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalImagePickerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. The two
    // TextViews are checked before the recycler view.
    missingId: {
      id = R.id.image_selection_empty_gallery_information;
      TextView imageSelectionEmptyGalleryInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionEmptyGalleryInformation == null) {
        break missingId;
      }

      id = R.id.image_selection_no_permission;
      TextView imageSelectionNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionNoPermission == null) {
        break missingId;
      }

      id = R.id.image_selection_recycler_view;
      AutofitRecyclerView imageSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectionRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so its top element must be a FrameLayout.
      return new FragmentLocalImagePickerFragmentBinding((FrameLayout) rootView,
          imageSelectionEmptyGalleryInformation, imageSelectionNoPermission,
          imageSelectionRecyclerView);
    }
    // For example, with only image_selection_no_permission absent, the first check passes, id
    // keeps R.id.image_selection_no_permission, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
