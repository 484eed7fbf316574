/*
 * Gives typed, non-null access to the views of the Sigg bottle editor layout. The root is a
 * ConstraintLayout that also serves as the outer editor frame. Either inflate overload produces
 * that root and passes it to bind, which looks up the selection frame, the bottom and top
 * guidelines, the background image and the editor layout in that order. bind returns a holder only
 * when all five are present. Otherwise it throws, naming the first id it could not find, so
 * callers never see a null field.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

/**
 * All references are final and are assigned once by the private constructor, which only bind
 * calls.
 */
public final class LayoutSiggBottleConstraintEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This points to the same ConstraintLayout as the private rootView, because bind passes the cast
   * root in both positions.
   */
  @NonNull
  public final ConstraintLayout fragmentProjectEditorFrame;

  @NonNull
  public final SelectorFrameLayout fragmentProjectEditorFrameSelection;

  /**
   * The top and bottom guidelines bound here are plain constraint helpers; the binding only holds
   * them and sets no positions.
   */
  @NonNull
  public final Guideline guidelineEditorAreaBottom;

  @NonNull
  public final Guideline guidelineEditorAreaTop;

  @NonNull
  public final ImageView viewSiggEditorBackgroundImage;

  @NonNull
  public final EditorLayout viewSiggEditorLayout;

  private LayoutSiggBottleConstraintEditorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentProjectEditorFrame,
      @NonNull SelectorFrameLayout fragmentProjectEditorFrameSelection,
      @NonNull Guideline guidelineEditorAreaBottom, @NonNull Guideline guidelineEditorAreaTop,
      @NonNull ImageView viewSiggEditorBackgroundImage, @NonNull EditorLayout viewSiggEditorLayout) {
    this.rootView = rootView;
    this.fragmentProjectEditorFrame = fragmentProjectEditorFrame;
    this.fragmentProjectEditorFrameSelection = fragmentProjectEditorFrameSelection;
    this.guidelineEditorAreaBottom = guidelineEditorAreaBottom;
    this.guidelineEditorAreaTop = guidelineEditorAreaTop;
    this.viewSiggEditorBackgroundImage = viewSiggEditorBackgroundImage;
    this.viewSiggEditorLayout = viewSiggEditorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSiggBottleConstraintEditorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload neither gives the root layout params from a parent nor attaches it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSiggBottleConstraintEditorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Because attach is false, the returned view
    // is this layout's root, and addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.layout_sigg_bottle_constraint_editor_layout, parent, false);
    // addView is called on parent without a null check, so a caller passing true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSiggBottleConstraintEditorLayoutBinding bind(@NonNull View rootView) {
    // This variable tracks the id of the lookup in progress, so the error path can report exactly
    // which view was missing.
    int id;
    // A break from any check skips the constructor call and jumps to the throw after the block.
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child lookup.
      ConstraintLayout fragmentProjectEditorFrame = (ConstraintLayout) rootView;

      id = R.id.fragment_project_editor_frame_selection;
      SelectorFrameLayout fragmentProjectEditorFrameSelection = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorFrameSelection == null) {
        break missingId;
      }

      // The checks run in a fixed order. For example, if both guidelines are missing, the bottom
      // one is reported, because it is checked before the top one.
      id = R.id.guideline_editor_area_bottom;
      Guideline guidelineEditorAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEditorAreaBottom == null) {
        break missingId;
      }

      id = R.id.guideline_editor_area_top;
      Guideline guidelineEditorAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEditorAreaTop == null) {
        break missingId;
      }

      id = R.id.view_sigg_editor_background_image;
      ImageView viewSiggEditorBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (viewSiggEditorBackgroundImage == null) {
        break missingId;
      }

      id = R.id.view_sigg_editor_layout;
      EditorLayout viewSiggEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSiggEditorLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public frame field.
      return new LayoutSiggBottleConstraintEditorLayoutBinding((ConstraintLayout) rootView,
          fragmentProjectEditorFrame, fragmentProjectEditorFrameSelection,
          guidelineEditorAreaBottom, guidelineEditorAreaTop, viewSiggEditorBackgroundImage,
          viewSiggEditorLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
