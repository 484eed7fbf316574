/*
 * Binds the fragment_book_editor_preview layout, whose root is a FrameLayout, to typed references
 * for its app bar, preview list, loading overlay, scene root and toolbar. inflate creates the tree
 * and calls bind. bind resolves each id in order, wraps the overlay include in its own binding and
 * builds the instance through the private constructor. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentBookEditorPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView fragmentBookPreviewList;

  @NonNull
  public final LoadingOverlayBinding projectEditorLoadingOverlay;

  @NonNull
  public final ConstraintLayout sceneRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private FragmentBookEditorPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView fragmentBookPreviewList,
      @NonNull LoadingOverlayBinding projectEditorLoadingOverlay,
      @NonNull ConstraintLayout sceneRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentBookPreviewList = fragmentBookPreviewList;
    this.projectEditorLoadingOverlay = projectEditorLoadingOverlay;
    this.sceneRoot = sceneRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookEditorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookEditorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params but never used for attaching here; the explicit addView
    // below handles that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_editor_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookEditorPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_book_preview_list;
      RecyclerView fragmentBookPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookPreviewList == null) {
        break missingId;
      }

      id = R.id.project_editor_loading_overlay;
      // The overlay is fetched as a generic View because it is exposed as a LoadingOverlayBinding
      // built on the next step.
      View projectEditorLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (projectEditorLoadingOverlay == null) {
        break missingId;
      }
      LoadingOverlayBinding binding_projectEditorLoadingOverlay = LoadingOverlayBinding.bind(projectEditorLoadingOverlay);

      id = R.id.scene_root;
      ConstraintLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means the layout root must be a FrameLayout; a different root class throws
      // ClassCastException here.
      return new FragmentBookEditorPreviewBinding((FrameLayout) rootView, appBarLayout,
          fragmentBookPreviewList, binding_projectEditorLoadingOverlay, sceneRoot, toolbar);
    }
    // id still holds the value set just before the failed lookup, so if scene_root is missing the
    // message names scene_root, not toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
