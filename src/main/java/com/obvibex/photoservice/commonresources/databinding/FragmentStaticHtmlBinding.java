/*
 * Gives typed access to the three views of the fragment_static_html layout under a LinearLayout
 * root. Callers either inflate the layout through one of the inflate overloads, which hand the new
 * view to bind, or pass an already inflated view straight to bind. bind looks the children up in a
 * fixed order and either builds the holder or throws, so a returned instance always has all four
 * references set.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.commonresources.R;

public final class FragmentStaticHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final WebView staticHtmlWebview;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStaticHtmlBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull WebView staticHtmlWebview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.staticHtmlWebview = staticHtmlWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for it, while the false flag keeps
    // the view detached until the explicit addView below. If attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_static_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticHtmlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent only the first is named; for
    // example, static_html_webview is reported ahead of toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.static_html_webview;
      WebView staticHtmlWebview = ViewBindings.findChildViewById(rootView, id);
      if (staticHtmlWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // LinearLayout.
      return new FragmentStaticHtmlBinding((LinearLayout) rootView, appBarLayout, staticHtmlWebview,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
