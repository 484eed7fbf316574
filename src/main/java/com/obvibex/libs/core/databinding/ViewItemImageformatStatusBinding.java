/*
 * Holds typed references to a RelativeLayout row and the three views under it: two ImageViews and
 * a TextView. inflate inflates the layout and delegates to bind. bind looks up each child by ID
 * beneath the root and either builds the binding or throws an exception naming the first ID it did
 * not find. Fields are final and set once in the private constructor, so a binding keeps pointing
 * at the view tree it was bound to.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemImageformatStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView formatitemQuality;

  @NonNull
  public final ImageView formatitemRatioWarning;

  @NonNull
  public final TextView imageformatTitle;

  private ViewItemImageformatStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView formatitemQuality, @NonNull ImageView formatitemRatioWarning,
      @NonNull TextView imageformatTitle) {
    this.rootView = rootView;
    this.formatitemQuality = formatitemQuality;
    this.formatitemRatioWarning = formatitemRatioWarning;
    this.imageformatTitle = imageformatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageformatStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageformatStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that addView below controls attachment; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_item_imageformat_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageformatStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup assigns id first, so after a break the variable holds exactly the ID that
      // failed. Lookups run in this order, so when two views are missing the earlier one here is
      // reported.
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
      TextView imageformatTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageformatTitle == null) {
        break missingId;
      }

      return new ViewItemImageformatStatusBinding((RelativeLayout) rootView, formatitemQuality,
          formatitemRatioWarning, imageformatTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
