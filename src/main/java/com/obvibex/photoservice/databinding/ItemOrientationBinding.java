/*
 * Wraps the views of the item_orientation layout, an image, a text and a FrameLayout under a
 * LinearLayout root, in final typed fields. inflate creates the layout and passes its root to
 * bind, and bind can also take a view inflated elsewhere. The lookups run in the order of the
 * fields, and the binding is built only when all three are found.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ItemOrientationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orientationImage;

  @NonNull
  public final TextView orientationText;

  @NonNull
  public final FrameLayout productCard;

  private ItemOrientationBinding(@NonNull LinearLayout rootView, @NonNull ImageView orientationImage,
      @NonNull TextView orientationText, @NonNull FrameLayout productCard) {
    this.rootView = rootView;
    this.orientationImage = orientationImage;
    this.orientationText = orientationText;
    this.productCard = productCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrientationBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.orientation_image;
      ImageView orientationImage = ViewBindings.findChildViewById(rootView, id);
      if (orientationImage == null) {
        break missingId;
      }

      id = R.id.orientation_text;
      TextView orientationText = ViewBindings.findChildViewById(rootView, id);
      if (orientationText == null) {
        break missingId;
      }

      id = R.id.product_card;
      FrameLayout productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      // All three views are non-null here, matching the @NonNull fields; the cast fails if the
      // root is not a LinearLayout.
      return new ItemOrientationBinding((LinearLayout) rootView, orientationImage, orientationText,
          productCard);
    }
    // With orientation_image present but orientation_text absent, id is R.id.orientation_text and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
