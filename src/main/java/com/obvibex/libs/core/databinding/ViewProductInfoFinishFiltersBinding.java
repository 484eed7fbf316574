/*
 * Wraps the finish-filter layout, a RelativeLayout whose tree holds two rows (cover and pages),
 * each made of a label, a toggle group and a left and right MaterialButton, and exposes those
 * eight child views as final fields next to the root. Callers either use one of the two inflate
 * overloads, which both end in bind, or call bind directly on a view they already have. bind
 * resolves every child by id once and throws if any is absent, so later code reads fields instead
 * of searching the view tree.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.obvibex.libs.core.R;

/**
 * A view binding class for the view {@code view_product_info_finish_filters.xml}
 */
public final class ViewProductInfoFinishFiltersBinding implements ViewBinding {

  /**
   * Kept private and reachable only through getRoot, so the ViewBinding contract is the single way
   * to reach the top-level view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView finishCoverLabel;

  @NonNull
  public final MaterialButton finishCoverLeftButton;

  @NonNull
  public final MaterialButtonToggleGroup finishCoverRadioGroup;

  @NonNull
  public final MaterialButton finishCoverRightButton;

  @NonNull
  public final TextView finishPagesLabel;

  @NonNull
  public final MaterialButton finishPagesLeftButton;

  @NonNull
  public final MaterialButtonToggleGroup finishPagesRadioGroup;

  @NonNull
  public final MaterialButton finishPagesRightButton;

  private ViewProductInfoFinishFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView finishCoverLabel, @NonNull MaterialButton finishCoverLeftButton,
      @NonNull MaterialButtonToggleGroup finishCoverRadioGroup,
      @NonNull MaterialButton finishCoverRightButton, @NonNull TextView finishPagesLabel,
      @NonNull MaterialButton finishPagesLeftButton,
      @NonNull MaterialButtonToggleGroup finishPagesRadioGroup,
      @NonNull MaterialButton finishPagesRightButton) {
    this.rootView = rootView;
    this.finishCoverLabel = finishCoverLabel;
    this.finishCoverLeftButton = finishCoverLeftButton;
    this.finishCoverRadioGroup = finishCoverRadioGroup;
    this.finishCoverRightButton = finishCoverRightButton;
    this.finishPagesLabel = finishPagesLabel;
    this.finishPagesLeftButton = finishPagesLeftButton;
    this.finishPagesRadioGroup = finishPagesRadioGroup;
    this.finishPagesRightButton = finishPagesRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoFinishFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoFinishFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root;
    // attaching is always done separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_product_info_finish_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing view the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoFinishFiltersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this labelled block leaves id
    // naming the view that was not found; lookups run in field order, so only the first missing
    // view is ever reported.
    missingId: {
      id = R.id.finish_cover_label;
      TextView finishCoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishCoverLabel == null) {
        break missingId;
      }

      id = R.id.finish_cover_left_button;
      MaterialButton finishCoverLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (finishCoverLeftButton == null) {
        break missingId;
      }

      id = R.id.finish_cover_radio_group;
      MaterialButtonToggleGroup finishCoverRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (finishCoverRadioGroup == null) {
        break missingId;
      }

      id = R.id.finish_cover_right_button;
      MaterialButton finishCoverRightButton = ViewBindings.findChildViewById(rootView, id);
      if (finishCoverRightButton == null) {
        break missingId;
      }

      id = R.id.finish_pages_label;
      TextView finishPagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishPagesLabel == null) {
        break missingId;
      }

      id = R.id.finish_pages_left_button;
      MaterialButton finishPagesLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (finishPagesLeftButton == null) {
        break missingId;
      }

      id = R.id.finish_pages_radio_group;
      MaterialButtonToggleGroup finishPagesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (finishPagesRadioGroup == null) {
        break missingId;
      }

      id = R.id.finish_pages_right_button;
      MaterialButton finishPagesRightButton = ViewBindings.findChildViewById(rootView, id);
      if (finishPagesRightButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ViewProductInfoFinishFiltersBinding((RelativeLayout) rootView, finishCoverLabel,
          finishCoverLeftButton, finishCoverRadioGroup, finishCoverRightButton, finishPagesLabel,
          finishPagesLeftButton, finishPagesRadioGroup, finishPagesRightButton);
    }
    // getResourceName turns the numeric id into its full resource name, so a layout lacking the
    // pages label yields a message ending in id/finish_pages_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
