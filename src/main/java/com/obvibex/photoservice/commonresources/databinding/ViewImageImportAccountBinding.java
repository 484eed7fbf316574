/*
 * Exposes the avatar image, logout button and status text of the view_image_import_account layout,
 * whose root is a ConstraintLayout. Construction always goes through bind, either directly or
 * after inflate creates the view and optionally adds it to parent. bind resolves the three
 * children in order and throws with the resource name of the first one absent.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewImageImportAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextView status;

  private ViewImageImportAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull Button logout, @NonNull TextView status) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.logout = logout;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageImportAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageImportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below instead of by the inflater, so the view is added at
    // most once. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_image_import_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageImportAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // If avatar and status are both missing, only avatar is reported, since the search stops at
      // the first null.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new ViewImageImportAccountBinding((ConstraintLayout) rootView, avatar, logout, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
