/*
 * Resolves the seven views of the view_obvibex_textinputlayout layout under a LinearLayout root: a
 * TextInputLayout and a TextInputEditText, a background frame, an error container, and error,
 * counter and additional-hint texts. inflate creates the view from that resource, adds it to
 * parent only when attachToParent is true, and hands it to bind. bind checks the ids one by one in
 * field order. It either constructs the holder with every reference non-null or throws naming the
 * first missing id.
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
 * Binding for view_obvibex_textinputlayout; the outlined variant binds the same seven ids with the
 * same types, so both layouts must keep matching ids or bind throws.
 */
public final class ViewObvibexTextinputlayoutBinding implements ViewBinding {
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

  private ViewObvibexTextinputlayoutBinding(@NonNull LinearLayout rootView,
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
  public static ViewObvibexTextinputlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewObvibexTextinputlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the explicit addView avoids attaching twice and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_obvibex_textinputlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewObvibexTextinputlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go additional_hint, background, container_error, counter_text, error_text,
      // text_input_edit_text, text_input_layout, so a layout lacking both counter_text and
      // error_text reports counter_text.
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

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here
      // rather than the named missing-view error.
      return new ViewObvibexTextinputlayoutBinding((LinearLayout) rootView, additionalHint,
          background, containerError, counterText, errorText, textInputEditText, textInputLayout);
    }
    // getResourceName expands the id recorded last, which is the one that failed, into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
