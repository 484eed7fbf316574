/*
 * Wraps the inflated fragment_editor_photo layout, whose root is a FrameLayout, and holds typed
 * references to the crop-rotate button, the bottom button container and the preview image. Both
 * inflate overloads end in bind. bind resolves each child id under the root and either builds the
 * binding or throws, so a returned binding has every field set.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentEditorPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionCropRotateButton;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ImageView editorPreviewImageView;

  private FragmentEditorPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionCropRotateButton, @NonNull LinearLayout bottomButtonsContainer,
      @NonNull ImageView editorPreviewImageView) {
    this.rootView = rootView;
    this.actionCropRotateButton = actionCropRotateButton;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.editorPreviewImageView = editorPreviewImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which is what bind expects. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_editor_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorPhotoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.actionCropRotateButton;
      ImageView actionCropRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (actionCropRotateButton == null) {
        break missingId;
      }

      id = R.id.bottomButtonsContainer;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order. For example, if the crop-rotate button is found but this container
      // is not, the block exits here with id still set to R.id.bottomButtonsContainer, and the
      // message names that id.
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.editorPreviewImageView;
      ImageView editorPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (editorPreviewImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentEditorPhotoBinding((FrameLayout) rootView, actionCropRotateButton,
          bottomButtonsContainer, editorPreviewImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
