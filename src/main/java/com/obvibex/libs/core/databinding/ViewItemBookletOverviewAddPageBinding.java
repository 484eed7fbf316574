/*
 * Binds the view_item_booklet_overview_add_page layout: a RelativeLayout root with one ImageView
 * and one TextView looked up by id. An instance comes from an inflate overload, or from bind on a
 * view already inflated from this layout. bind throws if either child is absent.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemBookletOverviewAddPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewItemBookletOverviewAddPageImage;

  @NonNull
  public final TextView viewItemBookletOverviewAddPageText;

  private ViewItemBookletOverviewAddPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewItemBookletOverviewAddPageImage,
      @NonNull TextView viewItemBookletOverviewAddPageText) {
    this.rootView = rootView;
    this.viewItemBookletOverviewAddPageImage = viewItemBookletOverviewAddPageImage;
    this.viewItemBookletOverviewAddPageText = viewItemBookletOverviewAddPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBookletOverviewAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookletOverviewAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root; any attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.view_item_booklet_overview_add_page, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookletOverviewAddPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.view_item_booklet_overview_add_page_image;
      ImageView viewItemBookletOverviewAddPageImage = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewAddPageImage == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_add_page_text;
      TextView viewItemBookletOverviewAddPageText = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewAddPageText == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ViewItemBookletOverviewAddPageBinding((RelativeLayout) rootView,
          viewItemBookletOverviewAddPageImage, viewItemBookletOverviewAddPageText);
    }
    // getResourceName gives the readable resource name for id, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
