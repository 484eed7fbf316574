/*
 * Binds one inflated theme list item, whose root is a ThemeItemView, and exposes its named child
 * views as final fields. The inflate overloads inflate the layout, optionally attach it to the
 * given parent and then call bind, which can also wrap an already inflated view. bind looks up
 * each child by ID in a set order and creates the binding only if all six are present. Otherwise
 * it throws for the first missing one.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.custom.ThemeItemView;
import com.obvibex.libs.core.view.custom.ThemePreview;

public final class ViewItemThemeBinding implements ViewBinding {
  /**
   * bind casts the root to ThemeItemView, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ThemeItemView rootView;

  @NonNull
  public final TextView themeAppliedTextView;

  @NonNull
  public final FrameLayout themePreviewImageBackground;

  @NonNull
  public final ThemePreview themePreviewImageView;

  @NonNull
  public final ContentLoadingProgressBar themeProgress;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying this ID.
   */
  @NonNull
  public final View themeSelectedOverlay;

  @NonNull
  public final TextView themeTitleTextView;

  private ViewItemThemeBinding(@NonNull ThemeItemView rootView,
      @NonNull TextView themeAppliedTextView,
      @NonNull FrameLayout themePreviewImageBackground, @NonNull ThemePreview themePreviewImageView,
      @NonNull ContentLoadingProgressBar themeProgress, @NonNull View themeSelectedOverlay,
      @NonNull TextView themeTitleTextView) {
    this.rootView = rootView;
    this.themeAppliedTextView = themeAppliedTextView;
    this.themePreviewImageBackground = themePreviewImageBackground;
    this.themePreviewImageView = themePreviewImageView;
    this.themeProgress = themeProgress;
    this.themeSelectedOverlay = themeSelectedOverlay;
    this.themeTitleTextView = themeTitleTextView;
  }

  @Override
  @NonNull
  public ThemeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A null lookup breaks out of this block, which skips the return and leaves id at the ID that
    // failed. For example, if themeProgress is missing, the overlay and title are never looked up
    // and the message names themeProgress.
    missingId: {
      id = R.id.themeAppliedTextView;
      TextView themeAppliedTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeAppliedTextView == null) {
        break missingId;
      }

      id = R.id.themePreviewImageBackground;
      FrameLayout themePreviewImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (themePreviewImageBackground == null) {
        break missingId;
      }

      id = R.id.themePreviewImageView;
      ThemePreview themePreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (themePreviewImageView == null) {
        break missingId;
      }

      id = R.id.themeProgress;
      ContentLoadingProgressBar themeProgress = ViewBindings.findChildViewById(rootView, id);
      if (themeProgress == null) {
        break missingId;
      }

      id = R.id.themeSelectedOverlay;
      View themeSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectedOverlay == null) {
        break missingId;
      }

      id = R.id.themeTitleTextView;
      TextView themeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before any root type mismatch would surface.
      return new ViewItemThemeBinding((ThemeItemView) rootView, themeAppliedTextView,
          themePreviewImageBackground, themePreviewImageView, themeProgress, themeSelectedOverlay,
          themeTitleTextView);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
