/*
 * Binds a FrameLayout root wrapping a RelativeLayout format item, two TextViews, two ImageViews
 * and a nested undo section. inflate inflates detached, adds the root to the parent when asked and
 * passes it to bind, which finds six children by ID in a fixed order. The undo section is wrapped
 * by ViewItemUndoBinding.bind, so its children are reached through formatitemUndoLayout. Unlike in
 * ViewItemPreviewImageformatBinding, formatItemLayout here is a child found by ID, not the root,
 * so the root is a separate FrameLayout.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemProductImageformatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout formatItemLayout;

  @NonNull
  public final TextView formatitemAmountText;

  @NonNull
  public final ImageView formatitemQuality;

  @NonNull
  public final ImageView formatitemRatioWarning;

  @NonNull
  public final TextView formatitemText;

  /**
   * Nested binding built from the view with ID formatitem_undo_layout.
   */
  @NonNull
  public final ViewItemUndoBinding formatitemUndoLayout;

  private ViewItemProductImageformatBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout formatItemLayout, @NonNull TextView formatitemAmountText,
      @NonNull ImageView formatitemQuality, @NonNull ImageView formatitemRatioWarning,
      @NonNull TextView formatitemText, @NonNull ViewItemUndoBinding formatitemUndoLayout) {
    this.rootView = rootView;
    this.formatItemLayout = formatItemLayout;
    this.formatitemAmountText = formatitemAmountText;
    this.formatitemQuality = formatitemQuality;
    this.formatitemRatioWarning = formatitemRatioWarning;
    this.formatitemText = formatitemText;
    this.formatitemUndoLayout = formatitemUndoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProductImageformatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProductImageformatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_item_product_imageformat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProductImageformatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step writes id before looking up, so when a break exits the block id names the
      // missing view. The first absent ID in this order is the one reported.
      id = R.id.format_item_layout;
      RelativeLayout formatItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (formatItemLayout == null) {
        break missingId;
      }

      id = R.id.formatitem_amount_text;
      TextView formatitemAmountText = ViewBindings.findChildViewById(rootView, id);
      if (formatitemAmountText == null) {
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

      id = R.id.formatitem_undo_layout;
      // Found as a plain View and then handed to the nested binding's bind to resolve its own
      // children.
      View formatitemUndoLayout = ViewBindings.findChildViewById(rootView, id);
      if (formatitemUndoLayout == null) {
        break missingId;
      }
      // Called before the constructor, so an exception from the nested bind propagates instead of
      // a binding being returned.
      ViewItemUndoBinding binding_formatitemUndoLayout = ViewItemUndoBinding.bind(formatitemUndoLayout);

      return new ViewItemProductImageformatBinding((FrameLayout) rootView, formatItemLayout,
          formatitemAmountText, formatitemQuality, formatitemRatioWarning, formatitemText,
          binding_formatitemUndoLayout);
    }
    // getResourceName converts id into a readable package:type/name string for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
