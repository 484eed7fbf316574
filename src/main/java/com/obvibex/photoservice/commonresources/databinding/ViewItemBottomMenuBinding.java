/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the root and the layout's divider and content holder end up as its children. There is no
 * standalone inflate here. bind searches the given view for both ids and throws naming the first
 * one absent.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View botomMenuDivider;

  @NonNull
  public final FrameLayout bottomMenuContentHolder;

  private ViewItemBottomMenuBinding(@NonNull View rootView, @NonNull View botomMenuDivider,
      @NonNull FrameLayout bottomMenuContentHolder) {
    this.rootView = rootView;
    this.botomMenuDivider = botomMenuDivider;
    this.bottomMenuContentHolder = bottomMenuContentHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an error whose message is "parent" before the
    // inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so parent is what bind
    // searches and what getRoot returns.
    inflater.inflate(R.layout.view_item_bottom_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.botom_menu_divider;
      View botomMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (botomMenuDivider == null) {
        break missingId;
      }

      id = R.id.bottom_menu_content_holder;
      FrameLayout bottomMenuContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContentHolder == null) {
        break missingId;
      }

      return new ViewItemBottomMenuBinding(rootView, botomMenuDivider, bottomMenuContentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
