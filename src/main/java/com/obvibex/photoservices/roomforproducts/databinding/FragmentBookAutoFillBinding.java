/*
 * Binds the fragment_book_auto_fill layout to typed fields covering the toolbar, the
 * automatic/manual choice buttons, the images-per-page toggle and slider, a warning block and a
 * price footer. inflate builds the view tree from the layout and passes its root to bind. bind
 * looks up each required id in turn and stops at the first one it cannot find. If every lookup
 * succeeds, it wraps the footer include in its own binding and hands all references to the private
 * constructor. A caller therefore receives either a fully populated binding or a
 * NullPointerException naming the missing id.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.obvibex.photoservice.book.autofill.ui.ImageCountPerPageToggleView;
import com.obvibex.photoservice.view.LabeledSlider;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentBookAutoFillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton autoFillAutomaticallyButton;

  @NonNull
  public final MaterialButtonToggleGroup autoFillAutomaticallyManualRadioGroup;

  @NonNull
  public final LinearLayout autoFillImagesPerPageLabels;

  @NonNull
  public final TextView autoFillImagesPerPageTitle;

  @NonNull
  public final ImageCountPerPageToggleView autoFillImagesPerPageToggle;

  @NonNull
  public final MaterialButton autoFillManuallyButton;

  @NonNull
  public final TextView autoFillPlacePhotosTextview;

  @NonNull
  public final LabeledSlider autoFillSeekBar;

  @NonNull
  public final Toolbar autoFillToolbar;

  @NonNull
  public final ConstraintLayout autoFillWarning;

  @NonNull
  public final ImageView autoFillWarningIcon;

  @NonNull
  public final TextView autoFillWarningMessage;

  /**
   * A nested binding for the included footer, not the footer's root view, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final ViewPriceFooterBinding footer;

  /**
   * Only bind calls this, after checking each argument for null, so no field of a constructed
   * instance is ever null.
   */
  private FragmentBookAutoFillBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton autoFillAutomaticallyButton,
      @NonNull MaterialButtonToggleGroup autoFillAutomaticallyManualRadioGroup,
      @NonNull LinearLayout autoFillImagesPerPageLabels,
      @NonNull TextView autoFillImagesPerPageTitle,
      @NonNull ImageCountPerPageToggleView autoFillImagesPerPageToggle,
      @NonNull MaterialButton autoFillManuallyButton,
      @NonNull TextView autoFillPlacePhotosTextview, @NonNull LabeledSlider autoFillSeekBar,
      @NonNull Toolbar autoFillToolbar, @NonNull ConstraintLayout autoFillWarning,
      @NonNull ImageView autoFillWarningIcon, @NonNull TextView autoFillWarningMessage,
      @NonNull ViewPriceFooterBinding footer) {
    this.rootView = rootView;
    this.autoFillAutomaticallyButton = autoFillAutomaticallyButton;
    this.autoFillAutomaticallyManualRadioGroup = autoFillAutomaticallyManualRadioGroup;
    this.autoFillImagesPerPageLabels = autoFillImagesPerPageLabels;
    this.autoFillImagesPerPageTitle = autoFillImagesPerPageTitle;
    this.autoFillImagesPerPageToggle = autoFillImagesPerPageToggle;
    this.autoFillManuallyButton = autoFillManuallyButton;
    this.autoFillPlacePhotosTextview = autoFillPlacePhotosTextview;
    this.autoFillSeekBar = autoFillSeekBar;
    this.autoFillToolbar = autoFillToolbar;
    this.autoFillWarning = autoFillWarning;
    this.autoFillWarningIcon = autoFillWarningIcon;
    this.autoFillWarningMessage = autoFillWarningMessage;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookAutoFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAutoFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done explicitly below, so the returned root
    // is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_book_auto_fill, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookAutoFillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order. When several ids are missing, the error reports the
      // earliest one, for example autoFill_automatically_button ahead of footer.
      id = R.id.autoFill_automatically_button;
      // findChildViewById returns its result as the declared type. A view of another class under
      // this id therefore throws ClassCastException on assignment rather than taking the
      // missing-id path.
      MaterialButton autoFillAutomaticallyButton = ViewBindings.findChildViewById(rootView, id);
      if (autoFillAutomaticallyButton == null) {
        break missingId;
      }

      id = R.id.autoFill_automatically_manual_radio_group;
      MaterialButtonToggleGroup autoFillAutomaticallyManualRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoFillAutomaticallyManualRadioGroup == null) {
        break missingId;
      }

      id = R.id.autoFill_images_per_page_labels;
      LinearLayout autoFillImagesPerPageLabels = ViewBindings.findChildViewById(rootView, id);
      if (autoFillImagesPerPageLabels == null) {
        break missingId;
      }

      id = R.id.autoFill_images_per_page_title;
      TextView autoFillImagesPerPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoFillImagesPerPageTitle == null) {
        break missingId;
      }

      id = R.id.autoFill_images_per_page_toggle;
      ImageCountPerPageToggleView autoFillImagesPerPageToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoFillImagesPerPageToggle == null) {
        break missingId;
      }

      id = R.id.autoFill_manually_button;
      MaterialButton autoFillManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (autoFillManuallyButton == null) {
        break missingId;
      }

      id = R.id.autoFill_place_photos_textview;
      TextView autoFillPlacePhotosTextview = ViewBindings.findChildViewById(rootView, id);
      if (autoFillPlacePhotosTextview == null) {
        break missingId;
      }

      id = R.id.autoFill_seekBar;
      LabeledSlider autoFillSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (autoFillSeekBar == null) {
        break missingId;
      }

      id = R.id.autoFill_toolbar;
      Toolbar autoFillToolbar = ViewBindings.findChildViewById(rootView, id);
      if (autoFillToolbar == null) {
        break missingId;
      }

      id = R.id.autoFill_warning;
      ConstraintLayout autoFillWarning = ViewBindings.findChildViewById(rootView, id);
      if (autoFillWarning == null) {
        break missingId;
      }

      id = R.id.autoFill_warning_icon;
      ImageView autoFillWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoFillWarningIcon == null) {
        break missingId;
      }

      id = R.id.autoFill_warning_message;
      TextView autoFillWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoFillWarningMessage == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer include is found as a plain View and only becomes a ViewPriceFooterBinding once
      // it is known to be present.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ViewPriceFooterBinding binding_footer = ViewPriceFooterBinding.bind(footer);

      // Requires the layout's root to be a LinearLayout; any other root class fails this cast with
      // ClassCastException.
      return new FragmentBookAutoFillBinding((LinearLayout) rootView, autoFillAutomaticallyButton,
          autoFillAutomaticallyManualRadioGroup, autoFillImagesPerPageLabels,
          autoFillImagesPerPageTitle, autoFillImagesPerPageToggle, autoFillManuallyButton,
          autoFillPlacePhotosTextview, autoFillSeekBar, autoFillToolbar, autoFillWarning,
          autoFillWarningIcon, autoFillWarningMessage, binding_footer);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns that numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
