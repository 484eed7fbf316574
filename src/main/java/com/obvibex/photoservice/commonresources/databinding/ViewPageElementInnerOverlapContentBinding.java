/*
 * Binds the view_page_element_inner_overlap_content layout to typed fields: a FrameLayout root, a
 * badge ImageView and selectedRegion. Only the badge is looked up by id, and selectedRegion is the
 * root itself, so the NullPointerException in bind can only be about the badge.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewPageElementInnerOverlapContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lowresAlertBadge;

  /**
   * Refers to the same object as the root, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout selectedRegion;

  private ViewPageElementInnerOverlapContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lowresAlertBadge, @NonNull FrameLayout selectedRegion) {
    this.rootView = rootView;
    this.lowresAlertBadge = lowresAlertBadge;
    this.selectedRegion = selectedRegion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageElementInnerOverlapContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageElementInnerOverlapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; any attachment happens
    // in the addView call below.
    View root = inflater.inflate(R.layout.view_page_element_inner_overlap_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageElementInnerOverlapContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.lowres_alert_badge;
      ImageView lowresAlertBadge = ViewBindings.findChildViewById(rootView, id);
      if (lowresAlertBadge == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as selectedRegion, so this cast and the
      // one below require a FrameLayout root.
      FrameLayout selectedRegion = (FrameLayout) rootView;

      return new ViewPageElementInnerOverlapContentBinding((FrameLayout) rootView, lowresAlertBadge,
          selectedRegion);
    }
    // Only the badge lookup can break here, so id is always R.id.lowres_alert_badge when this
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
