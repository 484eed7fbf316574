/*
 * Binds an image-format item layout with a RelativeLayout root that contains a quality ImageView,
 * a RadioButton, a ratio-warning ImageView and a text view. Callers inflate through one of the
 * inflate overloads, both of which call bind, or call bind with an existing root. bind looks up
 * each child by id in a fixed order and throws a NullPointerException carrying the resource name
 * of the first one not found. The four child references and the root are final and assigned only
 * in the private constructor.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemImageformatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * formatitem_quality and formatitem_ratio_warning are also looked up by
   * ViewItemImageformatDetailSelectedBinding, so the same ids are in use in two layouts.
   */
  @NonNull
  public final ImageView formatitemQuality;

  @NonNull
  public final RadioButton formatitemRadiobutton;

  @NonNull
  public final ImageView formatitemRatioWarning;

  @NonNull
  public final TextView formatitemText;

  private ViewItemImageformatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView formatitemQuality, @NonNull RadioButton formatitemRadiobutton,
      @NonNull ImageView formatitemRatioWarning, @NonNull TextView formatitemText) {
    this.rootView = rootView;
    this.formatitemQuality = formatitemQuality;
    this.formatitemRadiobutton = formatitemRadiobutton;
    this.formatitemRatioWarning = formatitemRatioWarning;
    this.formatitemText = formatitemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageformatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageformatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent. The explicit addView below then runs only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_imageformat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageformatBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break leaves id on the view that was not found.
    // Order matters: with both the radio button and text absent, the radio button's id is
    // reported.
    missingId: {
      id = R.id.formatitem_quality;
      ImageView formatitemQuality = ViewBindings.findChildViewById(rootView, id);
      if (formatitemQuality == null) {
        break missingId;
      }

      id = R.id.formatitem_radiobutton;
      // The found view is cast to RadioButton by the typed assignment; a different widget class
      // under this id throws ClassCastException.
      RadioButton formatitemRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (formatitemRadiobutton == null) {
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

      // The cast of rootView to RelativeLayout happens only here, after all lookups, so a wrong
      // root type surfaces as ClassCastException at this step.
      return new ViewItemImageformatBinding((RelativeLayout) rootView, formatitemQuality,
          formatitemRadiobutton, formatitemRatioWarning, formatitemText);
    }
    // The id left by the failing step is resolved to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
