/*
 * Wraps an upload progress layout whose LinearLayout root holds two text views, percentageDone and
 * photoProgress, and a progress bar. inflate builds the tree from upload_notification and
 * delegates to bind. bind finds the three views by id in a fixed order and builds the binding only
 * when all of them exist. Callers update the views through the public fields and obtain the root
 * through getRoot.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class UploadNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percentageDone;

  @NonNull
  public final TextView photoProgress;

  @NonNull
  public final ProgressBar progressBar;

  private UploadNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView percentageDone, @NonNull TextView photoProgress,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.percentageDone = percentageDone;
    this.photoProgress = photoProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no container layout parameters until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so the returned root, not the parent, reaches bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.upload_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null leaves this block at once. The return inside runs only when
    // all three views were found.
    missingId: {
      id = R.id.percentage_done;
      TextView percentageDone = ViewBindings.findChildViewById(rootView, id);
      if (percentageDone == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      TextView photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new UploadNotificationBinding((LinearLayout) rootView, percentageDone, photoProgress,
          progressBar);
    }
    // Reached only by a break. If, for example, both photo_progress and progress_bar are missing,
    // the message names photo_progress, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
