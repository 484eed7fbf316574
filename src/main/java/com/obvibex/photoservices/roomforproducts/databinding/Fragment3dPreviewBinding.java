/*
 * Binds the fragment_3d_preview layout to typed fields so callers can skip manual view lookups.
 * Both inflate methods build the view tree and hand its root to bind. bind finds each required
 * child by id, wraps the included loading overlay in its own binding, and passes everything to the
 * private constructor. Because bind is the only caller of that constructor, every instance holds
 * non-null references. A layout lacking any listed id fails at bind time with that id's resource
 * name.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.rendering.threedimensional.AnimatedSurfaceView;
import com.obvibex.photoservices.roomforproducts.R;

public final class Fragment3dPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout firstExperienceLayout;

  @NonNull
  public final ImageView leftChevron;

  @NonNull
  public final AnimatedSurfaceView presentation3dSurfaceview;

  /**
   * Holds the overlay's own binding rather than its root view, so callers reach the overlay's
   * children through this object.
   */
  @NonNull
  public final LoadingOverlayBinding projectEditorLoadingOverlay;

  @NonNull
  public final ImageView rightChevron;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that an instance can only come from bind, which has already null-checked every view
   * it passes in.
   */
  private Fragment3dPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout firstExperienceLayout,
      @NonNull ImageView leftChevron, @NonNull AnimatedSurfaceView presentation3dSurfaceview,
      @NonNull LoadingOverlayBinding projectEditorLoadingOverlay,
      @NonNull ImageView rightChevron, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstExperienceLayout = firstExperienceLayout;
    this.leftChevron = leftChevron;
    this.presentation3dSurfaceview = presentation3dSurfaceview;
    this.projectEditorLoadingOverlay = projectEditorLoadingOverlay;
    this.rightChevron = rightChevron;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment3dPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3dPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets it build layout params
    // suited to that container, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_3d_preview, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3dPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.first_experience_layout;
      LinearLayout firstExperienceLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstExperienceLayout == null) {
        break missingId;
      }

      id = R.id.left_chevron;
      ImageView leftChevron = ViewBindings.findChildViewById(rootView, id);
      if (leftChevron == null) {
        break missingId;
      }

      id = R.id.presentation_3d_surfaceview;
      AnimatedSurfaceView presentation3dSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (presentation3dSurfaceview == null) {
        break missingId;
      }

      id = R.id.project_editor_loading_overlay;
      // The included overlay is looked up as a plain View and wrapped by
      // LoadingOverlayBinding.bind before the remaining lookups run.
      View projectEditorLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (projectEditorLoadingOverlay == null) {
        break missingId;
      }
      LoadingOverlayBinding binding_projectEditorLoadingOverlay = LoadingOverlayBinding.bind(projectEditorLoadingOverlay);

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout; a root of any other class throws
      // ClassCastException here even after every lookup has succeeded.
      return new Fragment3dPreviewBinding((LinearLayout) rootView, appBarLayout,
          firstExperienceLayout, leftChevron, presentation3dSurfaceview,
          binding_projectEditorLoadingOverlay, rightChevron, toolbar);
    }
    // For example, if appBarLayout is found but first_experience_layout is not, id still holds
    // R.id.first_experience_layout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
