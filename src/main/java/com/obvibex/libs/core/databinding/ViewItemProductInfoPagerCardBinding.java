/*
 * Binds a FrameLayout card whose root doubles as productImageFrame, and an ImageView beneath it.
 * inflate inflates detached, optionally attaches and calls bind. bind reuses the root for the
 * frame and looks up only product_item_image by ID.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemProductInfoPagerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout productImageFrame;

  @NonNull
  public final ImageView productItemImage;

  private ViewItemProductInfoPagerCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout productImageFrame, @NonNull ImageView productItemImage) {
    this.rootView = rootView;
    this.productImageFrame = productImageFrame;
    this.productItemImage = productItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProductInfoPagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProductInfoPagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only affects layout parameters; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_item_product_info_pager_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProductInfoPagerCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used directly because findChildViewById looks only beneath rootView; the cast
      // fails with ClassCastException for a root that is not a FrameLayout.
      FrameLayout productImageFrame = (FrameLayout) rootView;

      id = R.id.product_item_image;
      // If the image is absent, the break leaves id set to product_item_image for the message
      // below.
      ImageView productItemImage = ViewBindings.findChildViewById(rootView, id);
      if (productItemImage == null) {
        break missingId;
      }

      // rootView and productImageFrame end up as the same object.
      return new ViewItemProductInfoPagerCardBinding((FrameLayout) rootView, productImageFrame,
          productItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
