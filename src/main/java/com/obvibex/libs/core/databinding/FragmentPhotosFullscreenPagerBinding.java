/*
 * Exposes the single ViewPager of the fragment_photos_fullscreen_pager layout, whose root is a
 * CoordinatorLayout. inflate creates the tree and passes its root to bind. bind finds the pager
 * and returns a binding holding the root and that pager, or throws if the pager is not present.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvibex.libs.core.R;

public final class FragmentPhotosFullscreenPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager viewPagerImagePreviewCarousel;

  private FragmentPhotosFullscreenPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager viewPagerImagePreviewCarousel) {
    this.rootView = rootView;
    this.viewPagerImagePreviewCarousel = viewPagerImagePreviewCarousel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosFullscreenPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosFullscreenPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the optional addView below does it and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photos_fullscreen_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosFullscreenPagerBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed; the check and throw sit inline.
    int id = R.id.view_pager_image_preview_carousel;
    ViewPager viewPagerImagePreviewCarousel = ViewBindings.findChildViewById(rootView, id);
    if (viewPagerImagePreviewCarousel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message ends with the id's resource name in package:type/entry form, so a missing
      // pager shows view_pager_image_preview_carousel rather than a bare number.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires a CoordinatorLayout root; any other type throws ClassCastException.
    return new FragmentPhotosFullscreenPagerBinding((CoordinatorLayout) rootView,
        viewPagerImagePreviewCarousel);
  }
}
