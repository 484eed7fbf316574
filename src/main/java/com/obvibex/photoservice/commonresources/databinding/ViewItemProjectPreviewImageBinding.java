/*
 * Binds the view_item_project_preview_image layout to typed fields: a FrameLayout root, the
 * project_item_logo ImageView and a second FrameLayout with the id project_item_logo_background.
 * Both inflate methods end in bind, which finds the logo and then the second FrameLayout by id and
 * throws a NullPointerException naming the first one not found.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewItemProjectPreviewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView projectItemLogo;

  @NonNull
  public final FrameLayout projectItemLogoBackground;

  private ViewItemProjectPreviewImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView projectItemLogo, @NonNull FrameLayout projectItemLogoBackground) {
    this.rootView = rootView;
    this.projectItemLogo = projectItemLogo;
    this.projectItemLogoBackground = projectItemLogoBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProjectPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProjectPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; when attaching is
    // requested, addView below does it.
    View root = inflater.inflate(R.layout.view_item_project_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProjectPreviewImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.project_item_logo;
      ImageView projectItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLogo == null) {
        break missingId;
      }

      id = R.id.project_item_logo_background;
      FrameLayout projectItemLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLogoBackground == null) {
        break missingId;
      }

      // The layout root must itself be a FrameLayout for this cast to succeed.
      return new ViewItemProjectPreviewImageBinding((FrameLayout) rootView, projectItemLogo,
          projectItemLogoBackground);
    }
    // This is reached only through a break, with id set to the lookup that returned null, for
    // example R.id.project_item_logo_background when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
