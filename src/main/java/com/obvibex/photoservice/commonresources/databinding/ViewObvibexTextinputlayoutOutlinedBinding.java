/*
 * Resolves the outlined text-field layout into seven typed references under a LinearLayout root.
 * Callers inflate view_obvibex_textinputlayout_outlined through either overload, which optionally
 * adds the result to parent and then calls bind, or call bind on a view they already hold. bind
 * walks the ids in a fixed order and builds the holder only when every lookup succeeds; otherwise
 * it throws with the name of the first absent id, so fields are never null on a returned instance.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvibex.photoservice.commonresources.R;

/**
 * Same seven ids and types as ViewObvibexTextinputlayoutBinding; only the inflated layout resource
 * differs.
 */
public final class ViewObvibexTextinputlayoutOutlinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalHint;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ViewObvibexTextinputlayoutOutlinedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalHint, @NonNull FrameLayout background,
      @NonNull LinearLayout containerError, @NonNull TextView counterText,
      @NonNull TextView errorText, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.additionalHint = additionalHint;
    this.background = background;
    this.containerError = containerError;
    this.counterText = counterText;
    this.errorText = errorText;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewObvibexTextinputlayoutOutlinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewObvibexTextinputlayoutOutlinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off gives the root proper layout params. The
    // following addView performs the attach and throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.view_obvibex_textinputlayout_outlined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewObvibexTextinputlayoutOutlinedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The check order decides the message: if additional_hint and text_input_layout are both
    // absent, additional_hint is the one named.
    missingId: {
      id = R.id.additional_hint;
      TextView additionalHint = ViewBindings.findChildViewById(rootView, id);
      if (additionalHint == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // text_input_layout is checked last, so a layout missing only it still runs all six earlier
      // lookups before failing.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException, which
      // escapes instead of the named missing-view error.
      return new ViewObvibexTextinputlayoutOutlinedBinding((LinearLayout) rootView, additionalHint,
          background, containerError, counterText, errorText, textInputEditText, textInputLayout);
    }
    // This line is only reached through a break, so id holds the failing lookup's value, and
    // getResourceName turns it into a full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
