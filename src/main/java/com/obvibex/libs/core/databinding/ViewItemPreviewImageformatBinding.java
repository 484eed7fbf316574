/*
 * Binds a RelativeLayout format item whose root is also exposed as formatItemLayout, plus two
 * TextViews and three ImageViews beneath it. inflate inflates detached, optionally attaches, then
 * calls bind. bind takes the root itself for formatItemLayout and resolves the other five views by
 * ID in order. The first ID not found is turned into a resource name and thrown as a
 * NullPointerException. Otherwise every field refers into the same tree under getRoot.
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

public final class ViewItemPreviewImageformatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final RelativeLayout formatItemLayout;

  @NonNull
  public final TextView formatitemAmountText;

  @NonNull
  public final ImageView formatitemCheck;

  @NonNull
  public final ImageView formatitemQuality;

  @NonNull
  public final ImageView formatitemRatioWarning;

  @NonNull
  public final TextView formatitemText;

  private ViewItemPreviewImageformatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout formatItemLayout, @NonNull TextView formatitemAmountText,
      @NonNull ImageView formatitemCheck, @NonNull ImageView formatitemQuality,
      @NonNull ImageView formatitemRatioWarning, @NonNull TextView formatitemText) {
    this.rootView = rootView;
    this.formatItemLayout = formatItemLayout;
    this.formatitemAmountText = formatitemAmountText;
    this.formatitemCheck = formatitemCheck;
    this.formatitemQuality = formatitemQuality;
    this.formatitemRatioWarning = formatitemRatioWarning;
    this.formatitemText = formatitemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPreviewImageformatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPreviewImageformatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_preview_imageformat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPreviewImageformatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById searches only beneath rootView and
      // would not find the root's own view; the cast throws ClassCastException for any other root
      // type.
      RelativeLayout formatItemLayout = (RelativeLayout) rootView;

      // Setting id before the lookup keeps it equal to the failing ID when a break leaves the
      // block.
      id = R.id.formatitem_amount_text;
      TextView formatitemAmountText = ViewBindings.findChildViewById(rootView, id);
      if (formatitemAmountText == null) {
        break missingId;
      }

      id = R.id.formatitem_check;
      ImageView formatitemCheck = ViewBindings.findChildViewById(rootView, id);
      if (formatitemCheck == null) {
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

      id = R.id.formatitem_text;
      TextView formatitemText = ViewBindings.findChildViewById(rootView, id);
      if (formatitemText == null) {
        break missingId;
      }

      // rootView is cast again here, which yields the same object as formatItemLayout.
      return new ViewItemPreviewImageformatBinding((RelativeLayout) rootView, formatItemLayout,
          formatitemAmountText, formatitemCheck, formatitemQuality, formatitemRatioWarning,
          formatitemText);
    }
    // getResourceName maps the numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
