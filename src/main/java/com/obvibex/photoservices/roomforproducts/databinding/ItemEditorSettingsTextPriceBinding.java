/*
 * Wraps the item_editor_settings_text_price layout, a LinearLayout root holding five TextViews and
 * three nested LinearLayouts, and exposes each required child as a final field. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or hand bind a
 * view that is already inflated. bind looks up every child by resource id in a fixed order and
 * builds the binding only when all eight are found, so every public field is non-null once an
 * instance exists. Otherwise it throws with the resource name of the first absent id.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemEditorSettingsTextPriceBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editorItemLabelDetail;

  @NonNull
  public final TextView editorItemLabelSubtitleLabel;

  @NonNull
  public final LinearLayout editorItemLoadingView;

  @NonNull
  public final LinearLayout editorItemNetworkErrorView;

  @NonNull
  public final TextView editorItemOriginalPriceLabel;

  @NonNull
  public final LinearLayout editorItemPriceInformationContainer;

  @NonNull
  public final TextView editorItemPriceLabel;

  @NonNull
  public final TextView editorItemTitleLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against the layout.
   */
  private ItemEditorSettingsTextPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editorItemLabelDetail, @NonNull TextView editorItemLabelSubtitleLabel,
      @NonNull LinearLayout editorItemLoadingView, @NonNull LinearLayout editorItemNetworkErrorView,
      @NonNull TextView editorItemOriginalPriceLabel,
      @NonNull LinearLayout editorItemPriceInformationContainer,
      @NonNull TextView editorItemPriceLabel, @NonNull TextView editorItemTitleLabel) {
    this.rootView = rootView;
    this.editorItemLabelDetail = editorItemLabelDetail;
    this.editorItemLabelSubtitleLabel = editorItemLabelSubtitleLabel;
    this.editorItemLoadingView = editorItemLoadingView;
    this.editorItemNetworkErrorView = editorItemNetworkErrorView;
    this.editorItemOriginalPriceLabel = editorItemOriginalPriceLabel;
    this.editorItemPriceInformationContainer = editorItemPriceInformationContainer;
    this.editorItemPriceLabel = editorItemPriceLabel;
    this.editorItemTitleLabel = editorItemTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ItemEditorSettingsTextPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSettingsTextPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attaching, so the inflater can build the root's layout
    // parameters from parent while the actual add stays under this method's control. A true
    // attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_editor_settings_text_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSettingsTextPriceBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the child that was absent.
    // For example, if editor_item_loading_view is missing, the two TextView lookups succeed, id
    // holds the loading view's id, and the five later ids are never searched.
    missingId: {
      id = R.id.editor_item_label_detail;
      TextView editorItemLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (editorItemLabelDetail == null) {
        break missingId;
      }

      id = R.id.editor_item_label_subtitle_label;
      TextView editorItemLabelSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (editorItemLabelSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.editor_item_loading_view;
      LinearLayout editorItemLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (editorItemLoadingView == null) {
        break missingId;
      }

      id = R.id.editor_item_network_error_view;
      LinearLayout editorItemNetworkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (editorItemNetworkErrorView == null) {
        break missingId;
      }

      id = R.id.editor_item_original_price_label;
      TextView editorItemOriginalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (editorItemOriginalPriceLabel == null) {
        break missingId;
      }

      id = R.id.editor_item_price_information_container;
      LinearLayout editorItemPriceInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorItemPriceInformationContainer == null) {
        break missingId;
      }

      id = R.id.editor_item_price_label;
      TextView editorItemPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (editorItemPriceLabel == null) {
        break missingId;
      }

      id = R.id.editor_item_title_label;
      TextView editorItemTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (editorItemTitleLabel == null) {
        break missingId;
      }

      return new ItemEditorSettingsTextPriceBinding((LinearLayout) rootView, editorItemLabelDetail,
          editorItemLabelSubtitleLabel, editorItemLoadingView, editorItemNetworkErrorView,
          editorItemOriginalPriceLabel, editorItemPriceInformationContainer, editorItemPriceLabel,
          editorItemTitleLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
