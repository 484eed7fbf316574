/*
 * Binds the cloud login info layout, giving typed access to the sign-in button, the title and
 * subtitle texts, a guideline and the root container. bind looks up the four children in order,
 * stopping at the first that cannot be found, and reuses the root itself for the container field.
 * Both inflate overloads route through bind, so each instance is checked the same way.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.obvibex.photoservice.commonresources.R;

public final class ContainerCloudLoginInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SignInButton buttonLoginWithGooglePhotos;

  @NonNull
  public final TextView cloudStorageSubtitle;

  @NonNull
  public final TextView cloudStorageTitle;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout fragmentGooglePhotosImagePickerLogInContainer;

  /**
   * A ConstraintLayout Guideline, which positions other children but draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  private ContainerCloudLoginInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SignInButton buttonLoginWithGooglePhotos, @NonNull TextView cloudStorageSubtitle,
      @NonNull TextView cloudStorageTitle,
      @NonNull ConstraintLayout fragmentGooglePhotosImagePickerLogInContainer,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.buttonLoginWithGooglePhotos = buttonLoginWithGooglePhotos;
    this.cloudStorageSubtitle = cloudStorageSubtitle;
    this.cloudStorageTitle = cloudStorageTitle;
    this.fragmentGooglePhotosImagePickerLogInContainer = fragmentGooglePhotosImagePickerLogInContainer;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerCloudLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerCloudLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached gives the root layout params for that parent and keeps
    // the return value the inflated root; with attachToParent true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.container_cloud_login_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerCloudLoginInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The root's own id is not looked up, since findChildViewById searches only the root's
    // descendants; the root is cast straight to the container instead, throwing ClassCastException
    // if it is not a ConstraintLayout.
    missingId: {
      id = R.id.button_login_with_google_photos;
      SignInButton buttonLoginWithGooglePhotos = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginWithGooglePhotos == null) {
        break missingId;
      }

      id = R.id.cloud_storage_subtitle;
      TextView cloudStorageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageSubtitle == null) {
        break missingId;
      }

      id = R.id.cloud_storage_title;
      TextView cloudStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageTitle == null) {
        break missingId;
      }

      // The root layout itself is the login container.
      ConstraintLayout fragmentGooglePhotosImagePickerLogInContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ContainerCloudLoginInfoBinding((ConstraintLayout) rootView,
          buttonLoginWithGooglePhotos, cloudStorageSubtitle, cloudStorageTitle,
          fragmentGooglePhotosImagePickerLogInContainer, guideline);
    }
    // id holds the last id tried, so if the title and guideline are both absent only
    // cloud_storage_title is reported, as the title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
