/*
 * Binds a LinearLayout bullet-point row and the single TextView beneath it with ID
 * product_info_description_bullettext. inflate inflates without attaching, optionally adds the
 * root to the parent and calls bind. bind either returns the binding or throws a
 * NullPointerException naming the missing ID.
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

public final class ViewItemProductInfoBulletpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productInfoDescriptionBullettext;

  private ViewItemProductInfoBulletpointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productInfoDescriptionBullettext) {
    this.rootView = rootView;
    this.productInfoDescriptionBullettext = productInfoDescriptionBullettext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProductInfoBulletpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProductInfoBulletpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_product_info_bulletpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProductInfoBulletpointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.product_info_description_bullettext;
      // Only descendants of rootView are searched, not rootView itself.
      TextView productInfoDescriptionBullettext = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDescriptionBullettext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewItemProductInfoBulletpointBinding((LinearLayout) rootView,
          productInfoDescriptionBullettext);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:type/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
