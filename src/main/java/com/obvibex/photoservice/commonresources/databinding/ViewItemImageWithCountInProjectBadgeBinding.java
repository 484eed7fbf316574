/*
 * Binds the view_item_image_with_count_in_project_badge layout to typed fields: the
 * ConstraintLayout root, an image and a text view. Callers inflate through either inflate method
 * or pass an existing view to bind. Every path ends in bind, which resolves the image first and
 * the text second and throws a NullPointerException naming whichever is missing first.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewItemImageWithCountInProjectBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewItemImageWithCountInProjectBadgeImage;

  @NonNull
  public final TextView viewItemImageWithCountInProjectBadgeText;

  private ViewItemImageWithCountInProjectBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewItemImageWithCountInProjectBadgeImage,
      @NonNull TextView viewItemImageWithCountInProjectBadgeText) {
    this.rootView = rootView;
    this.viewItemImageWithCountInProjectBadgeImage = viewItemImageWithCountInProjectBadgeImage;
    this.viewItemImageWithCountInProjectBadgeText = viewItemImageWithCountInProjectBadgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageWithCountInProjectBadgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageWithCountInProjectBadgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_image_with_count_in_project_badge, parent, false);
    // attachToParent is acted on here instead of in the inflate call, so that inflate returns the
    // layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageWithCountInProjectBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.view_item_image_with_count_in_project_badge_image;
      ImageView viewItemImageWithCountInProjectBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (viewItemImageWithCountInProjectBadgeImage == null) {
        break missingId;
      }

      id = R.id.view_item_image_with_count_in_project_badge_text;
      TextView viewItemImageWithCountInProjectBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (viewItemImageWithCountInProjectBadgeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewItemImageWithCountInProjectBadgeBinding((ConstraintLayout) rootView,
          viewItemImageWithCountInProjectBadgeImage, viewItemImageWithCountInProjectBadgeText);
    }
    // If the image is absent, the text lookup never runs, so id is
    // R.id.view_item_image_with_count_in_project_badge_image and only that name is reported, even
    // when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
