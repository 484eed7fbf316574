/*
 * Gives typed, non-null access to the views of the mug editor layout, so callers do not need to
 * look each one up again. Both inflate overloads build the view tree and pass its root to bind.
 * bind treats the root itself as the outer editor frame, finds five descendants by id in a fixed
 * order, and returns a holder whose references never change. If a required view is absent, bind
 * stops at the first gap and throws with that id's resource name, so it never returns a partly
 * filled binding.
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
 * Every field is final and is set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class LayoutMugConstraintEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the inflated root and passes it for both this
   * field and the private root.
   */
  @NonNull
  public final ConstraintLayout fragmentProjectEditorFrame;

  @NonNull
  public final SelectorFrameLayout fragmentProjectEditorFrameSelection;

  /**
   * The guidelines are ConstraintLayout helpers that position their siblings, yet they are bound
   * and null-checked like any other child.
   */
  @NonNull
  public final Guideline guidelineEditorAreaEnd;

  @NonNull
  public final Guideline guidelineEditorAreaMugStart;

  @NonNull
  public final ImageView mugEditorBackgroundImage;

  @NonNull
  public final EditorLayout mugEditorLayout;

  private LayoutMugConstraintEditorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentProjectEditorFrame,
      @NonNull SelectorFrameLayout fragmentProjectEditorFrameSelection,
      @NonNull Guideline guidelineEditorAreaEnd, @NonNull Guideline guidelineEditorAreaMugStart,
      @NonNull ImageView mugEditorBackgroundImage, @NonNull EditorLayout mugEditorLayout) {
    this.rootView = rootView;
    this.fragmentProjectEditorFrame = fragmentProjectEditorFrame;
    this.fragmentProjectEditorFrameSelection = fragmentProjectEditorFrameSelection;
    this.guidelineEditorAreaEnd = guidelineEditorAreaEnd;
    this.guidelineEditorAreaMugStart = guidelineEditorAreaMugStart;
    this.mugEditorBackgroundImage = mugEditorBackgroundImage;
    this.mugEditorLayout = mugEditorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMugConstraintEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMugConstraintEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns this layout's own root rather
    // than the parent; attaching is done afterwards, and only on request.
    View root = inflater.inflate(R.layout.layout_mug_constraint_editor_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMugConstraintEditorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup overwrites this id before trying it, so after a break it still holds the id that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only a run that
    // passes all five checks reaches the return.
    missingId: {
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any child is looked up.
      ConstraintLayout fragmentProjectEditorFrame = (ConstraintLayout) rootView;

      id = R.id.fragment_project_editor_frame_selection;
      // findChildViewById returns null when no descendant has this id; a view that has the id but
      // the wrong type fails with ClassCastException on assignment.
      SelectorFrameLayout fragmentProjectEditorFrameSelection = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProjectEditorFrameSelection == null) {
        break missingId;
      }

      id = R.id.guideline_editor_area_end;
      Guideline guidelineEditorAreaEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEditorAreaEnd == null) {
        break missingId;
      }

      id = R.id.guideline_editor_area_mug_start;
      Guideline guidelineEditorAreaMugStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEditorAreaMugStart == null) {
        break missingId;
      }

      id = R.id.mug_editor_background_image;
      ImageView mugEditorBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (mugEditorBackgroundImage == null) {
        break missingId;
      }

      id = R.id.mug_editor_layout;
      EditorLayout mugEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mugEditorLayout == null) {
        break missingId;
      }

      return new LayoutMugConstraintEditorLayoutBinding((ConstraintLayout) rootView,
          fragmentProjectEditorFrame, fragmentProjectEditorFrameSelection, guidelineEditorAreaEnd,
          guidelineEditorAreaMugStart, mugEditorBackgroundImage, mugEditorLayout);
    }
    // Example: if only the end guideline is missing, id still holds
    // R.id.guideline_editor_area_end, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
