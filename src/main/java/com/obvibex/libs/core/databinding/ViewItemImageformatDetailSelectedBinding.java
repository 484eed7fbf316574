/*
 * Binds the selected-state image-format detail layout, a FrameLayout root that holds an expand
 * icon, a quality icon, a ratio-warning icon and a title TextView. Inflation through either
 * inflate overload ends in bind. bind checks the four children in a fixed order and builds the
 * binding only when all are found. A missing child stops the sequence, and its id is resolved to a
 * resource name for the thrown NullPointerException. The fields are final and assigned once in the
 * private constructor, so the references cannot be repointed after binding.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemImageformatDetailSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * formatitemExpand is the one child here with no counterpart in ViewItemImageformatBinding,
   * whose layout looks up a radio button and a text view instead.
   */
  @NonNull
  public final ImageView formatitemExpand;

  @NonNull
  public final ImageView formatitemQuality;

  @NonNull
  public final ImageView formatitemRatioWarning;

  @NonNull
  public final TextView imageformatTitle;

  private ViewItemImageformatDetailSelectedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView formatitemExpand, @NonNull ImageView formatitemQuality,
      @NonNull ImageView formatitemRatioWarning, @NonNull TextView imageformatTitle) {
    this.rootView = rootView;
    this.formatitemExpand = formatitemExpand;
    this.formatitemQuality = formatitemQuality;
    this.formatitemRatioWarning = formatitemRatioWarning;
    this.imageformatTitle = imageformatTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageformatDetailSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageformatDetailSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets matching layout params, then attaches by hand only
    // if attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_item_imageformat_detail_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageformatDetailSelectedBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is expand, quality, ratio warning, then title. id always holds the id of
    // the step being checked, so a break reports the first view not found.
    missingId: {
      id = R.id.formatitem_expand;
      ImageView formatitemExpand = ViewBindings.findChildViewById(rootView, id);
      if (formatitemExpand == null) {
        break missingId;
      }

      id = R.id.formatitem_quality;
      ImageView formatitemQuality = ViewBindings.findChildViewById(rootView, id);
      if (formatitemQuality == null) {
        break missingId;
      }

      id = R.id.formatitem_ratio_warning;
      ImageView formatitemRatioWarning = ViewBindings.findChildViewById(rootView, id);
      if (formatitemRatioWarning == null) {
        break missingId;
      }

      id = R.id.imageformat_title;
      // The typed assignment casts the found view to TextView, so a view of an unrelated class
      // under this id throws ClassCastException.
      TextView imageformatTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageformatTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child lookup succeeds. A root of another
      // type throws ClassCastException here.
      return new ViewItemImageformatDetailSelectedBinding((FrameLayout) rootView,
          formatitemExpand, formatitemQuality, formatitemRatioWarning, imageformatTitle);
    }
    // Builds the exception message from the resource name of the id that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
