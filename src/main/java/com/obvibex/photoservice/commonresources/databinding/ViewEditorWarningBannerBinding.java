/*
 * Binds the view_editor_warning_banner layout, whose LinearLayout root is itself exposed as
 * editorWarningBanner beside a close icon, a low-res icon and a text view. inflate builds the
 * view, attaches it only on request and forwards it to bind; bind may also be called directly on a
 * view inflated elsewhere. bind fails with a named NullPointerException on the first child it
 * can't find, so a returned holder has every field set.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewEditorWarningBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editorWarningBanner;

  @NonNull
  public final ImageView editorWarningBannerClose;

  @NonNull
  public final ImageView editorWarningBannerIconLowRes;

  @NonNull
  public final TextView editorWarningBannerText;

  private ViewEditorWarningBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editorWarningBanner, @NonNull ImageView editorWarningBannerClose,
      @NonNull ImageView editorWarningBannerIconLowRes,
      @NonNull TextView editorWarningBannerText) {
    this.rootView = rootView;
    this.editorWarningBanner = editorWarningBanner;
    this.editorWarningBannerClose = editorWarningBannerClose;
    this.editorWarningBannerIconLowRes = editorWarningBannerIconLowRes;
    this.editorWarningBannerText = editorWarningBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorWarningBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root the parent's layout params without adding it
    // twice. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_editor_warning_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorWarningBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The banner is the root itself rather than a looked-up child, so no id is recorded for it.
      // If the root is not a LinearLayout, this cast throws ClassCastException before any lookup
      // runs.
      LinearLayout editorWarningBanner = (LinearLayout) rootView;

      id = R.id.editor_warning_banner_close;
      // Children are searched below rootView and checked in the order close, icon, text, so a
      // layout missing both icons reports editor_warning_banner_close.
      ImageView editorWarningBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (editorWarningBannerClose == null) {
        break missingId;
      }

      id = R.id.editor_warning_banner_icon_low_res;
      ImageView editorWarningBannerIconLowRes = ViewBindings.findChildViewById(rootView, id);
      if (editorWarningBannerIconLowRes == null) {
        break missingId;
      }

      id = R.id.editor_warning_banner_text;
      TextView editorWarningBannerText = ViewBindings.findChildViewById(rootView, id);
      if (editorWarningBannerText == null) {
        break missingId;
      }

      // editorWarningBanner and rootView are the same object here, so getRoot() and the banner
      // field return one view.
      return new ViewEditorWarningBannerBinding((LinearLayout) rootView, editorWarningBanner,
          editorWarningBannerClose, editorWarningBannerIconLowRes, editorWarningBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
