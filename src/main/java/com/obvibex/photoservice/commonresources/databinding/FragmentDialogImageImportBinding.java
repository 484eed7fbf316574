/*
 * Binds the image import dialog layout, exposing its ConstraintLayout root, three labels for
 * counter, percentage and error text, a ProgressBar and a source icon. bind checks the five
 * children in a fixed order and constructs the binding only when each is found, so all fields are
 * non-null on any instance. Both inflate overloads reach bind, so a layout lacking one of these
 * ids fails at inflation time.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class FragmentDialogImageImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is set once in the private constructor, reached only from bind after its null
   * check.
   */
  @NonNull
  public final TextView counterLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView percentageLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sourceIcon;

  private FragmentDialogImageImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterLabel, @NonNull TextView errorLabel,
      @NonNull TextView percentageLabel, @NonNull ProgressBar progressBar,
      @NonNull ImageView sourceIcon) {
    this.rootView = rootView;
    this.counterLabel = counterLabel;
    this.errorLabel = errorLabel;
    this.percentageLabel = percentageLabel;
    this.progressBar = progressBar;
    this.sourceIcon = sourceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogImageImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogImageImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to size layout params; the root is attached afterwards if asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_image_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogImageImportBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run counterLabel, errorLabel, percentageLabel, progressBar, sourceIcon; a later view
    // is never searched once an earlier one is absent.
    missingId: {
      id = R.id.counterLabel;
      TextView counterLabel = ViewBindings.findChildViewById(rootView, id);
      if (counterLabel == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.percentageLabel;
      TextView percentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentageLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentDialogImageImportBinding((ConstraintLayout) rootView, counterLabel,
          errorLabel, percentageLabel, progressBar, sourceIcon);
    }
    // With both errorLabel and sourceIcon absent, id is R.id.errorLabel, so only errorLabel is
    // named in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
