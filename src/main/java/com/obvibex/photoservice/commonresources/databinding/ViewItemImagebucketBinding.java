/*
 * Binds the view_item_imagebucket layout to typed fields: a LinearLayout root, a SquareImageView
 * and two TextViews for the count and the name. The inflate methods create the view and pass its
 * root to bind. bind checks image, count and name in that order and throws a NullPointerException
 * naming the first missing id.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;
import com.obvibex.photoservice.view.SquareImageView;

public final class ViewItemImagebucketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView imagebucketCount;

  @NonNull
  public final TextView imagebucketName;

  private ViewItemImagebucketBinding(@NonNull LinearLayout rootView, @NonNull SquareImageView image,
      @NonNull TextView imagebucketCount, @NonNull TextView imagebucketName) {
    this.rootView = rootView;
    this.image = image;
    this.imagebucketCount = imagebucketCount;
    this.imagebucketName = imagebucketName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImagebucketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImagebucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false gives the root layout parameters for that parent, while
    // the returned view stays the layout root for bind.
    View root = inflater.inflate(R.layout.view_item_imagebucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImagebucketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.image;
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagebucket_count;
      TextView imagebucketCount = ViewBindings.findChildViewById(rootView, id);
      if (imagebucketCount == null) {
        break missingId;
      }

      id = R.id.imagebucket_name;
      TextView imagebucketName = ViewBindings.findChildViewById(rootView, id);
      if (imagebucketName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ViewItemImagebucketBinding((LinearLayout) rootView, image, imagebucketCount,
          imagebucketName);
    }
    // id holds the id whose lookup failed; if image and count are found but name is not, the
    // message names R.id.imagebucket_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
