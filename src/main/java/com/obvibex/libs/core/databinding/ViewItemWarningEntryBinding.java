/*
 * Binds one warning entry row, whose root is a LinearLayout holding two text views. The inflate
 * overloads inflate the layout, optionally attach it and then call bind. bind finds both views by
 * ID in order and throws for the first one that is missing.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemWarningEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warningCounter;

  @NonNull
  public final TextView warningTitle;

  private ViewItemWarningEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView warningCounter, @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.warningCounter = warningCounter;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemWarningEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemWarningEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_item_warning_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemWarningEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If warning_counter is missing, the break skips the title lookup and the return, so the
    // exception names warning_counter.
    missingId: {
      id = R.id.warning_counter;
      TextView warningCounter = ViewBindings.findChildViewById(rootView, id);
      if (warningCounter == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      return new ViewItemWarningEntryBinding((LinearLayout) rootView, warningCounter, warningTitle);
    }
    // The ID left in id is the one whose lookup failed, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
