/*
 * Binds the view_carousel_image_fullscreen layout under a FrameLayout root. It holds an ImageView,
 * a TextView, a RecyclerView, a LinearLayout, a FrameLayout and one included view that gets its
 * own binding object. bind looks up six ids in a fixed order. The included view is handed to
 * ViewItemImageformatDetailSelectedBinding.bind as soon as it is found, so that nested bind runs
 * before the last lookup. A missing id aborts with an exception naming the first one missing.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewCarouselImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFullscreenImageview;

  @NonNull
  public final TextView imagePreviewBacksideText;

  @NonNull
  public final RecyclerView imagePreviewFormatsRecylcerview;

  @NonNull
  public final LinearLayout imagePreviewMenuContainer;

  /**
   * Stores the object returned by ViewItemImageformatDetailSelectedBinding.bind for the view with
   * id image_preview_selected_format, not the raw View.
   */
  @NonNull
  public final ViewItemImageformatDetailSelectedBinding imagePreviewSelectedFormat;

  @NonNull
  public final FrameLayout imagePreviewUi;

  private ViewCarouselImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageFullscreenImageview, @NonNull TextView imagePreviewBacksideText,
      @NonNull RecyclerView imagePreviewFormatsRecylcerview,
      @NonNull LinearLayout imagePreviewMenuContainer,
      @NonNull ViewItemImageformatDetailSelectedBinding imagePreviewSelectedFormat,
      @NonNull FrameLayout imagePreviewUi) {
    this.rootView = rootView;
    this.imageFullscreenImageview = imageFullscreenImageview;
    this.imagePreviewBacksideText = imagePreviewBacksideText;
    this.imagePreviewFormatsRecylcerview = imagePreviewFormatsRecylcerview;
    this.imagePreviewMenuContainer = imagePreviewMenuContainer;
    this.imagePreviewSelectedFormat = imagePreviewSelectedFormat;
    this.imagePreviewUi = imagePreviewUi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns this layout's root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_carousel_image_fullscreen, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselImageFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_fullscreen_imageview;
      ImageView imageFullscreenImageview = ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreenImageview == null) {
        break missingId;
      }

      id = R.id.image_preview_backside_text;
      TextView imagePreviewBacksideText = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewBacksideText == null) {
        break missingId;
      }

      id = R.id.image_preview_formats_recylcerview;
      RecyclerView imagePreviewFormatsRecylcerview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewFormatsRecylcerview == null) {
        break missingId;
      }

      id = R.id.image_preview_menu_container;
      LinearLayout imagePreviewMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewMenuContainer == null) {
        break missingId;
      }

      id = R.id.image_preview_selected_format;
      // Looked up as a plain View because it is only used as the root handed to the nested bind
      // below.
      View imagePreviewSelectedFormat = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewSelectedFormat == null) {
        break missingId;
      }
      // Runs before image_preview_ui is checked, so any exception thrown by the nested bind
      // reaches the caller first, even if image_preview_ui is also missing.
      ViewItemImageformatDetailSelectedBinding binding_imagePreviewSelectedFormat = ViewItemImageformatDetailSelectedBinding.bind(imagePreviewSelectedFormat);

      id = R.id.image_preview_ui;
      FrameLayout imagePreviewUi = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewUi == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups and the nested bind succeed; a
      // root of another type throws ClassCastException here.
      return new ViewCarouselImageFullscreenBinding((FrameLayout) rootView,
          imageFullscreenImageview, imagePreviewBacksideText, imagePreviewFormatsRecylcerview,
          imagePreviewMenuContainer, binding_imagePreviewSelectedFormat, imagePreviewUi);
    }
    // For example, if image_preview_menu_container is absent, the three lookups before it succeed
    // and id holds R.id.image_preview_menu_container when the block is left. That name then
    // follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
