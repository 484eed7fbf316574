/*
 * Binds the project content warnings dialog layout, a ScrollView root containing two LinearLayouts
 * and a top message TextView. bind resolves the three children in order and constructs the binding
 * only when all are found; otherwise it throws, naming the first absent id. Both inflate overloads
 * finish in bind, so an instance always carries non-null children.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class DialogProjectContentWarningsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout checkProjectContent;

  @NonNull
  public final TextView checkProjectContentMessageTop;

  @NonNull
  public final LinearLayout checkProjectContentWarnings;

  private DialogProjectContentWarningsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout checkProjectContent,
      @NonNull TextView checkProjectContentMessageTop,
      @NonNull LinearLayout checkProjectContentWarnings) {
    this.rootView = rootView;
    this.checkProjectContent = checkProjectContent;
    this.checkProjectContentMessageTop = checkProjectContentMessageTop;
    this.checkProjectContentWarnings = checkProjectContentWarnings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProjectContentWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProjectContentWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching inside inflate would make it return
    // the parent, which bind would then fail to cast to ScrollView.
    View root = inflater.inflate(R.layout.dialog_project_content_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProjectContentWarningsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break skips the return with id still set to the lookup that returned null.
    missingId: {
      id = R.id.check_project_content;
      LinearLayout checkProjectContent = ViewBindings.findChildViewById(rootView, id);
      if (checkProjectContent == null) {
        break missingId;
      }

      id = R.id.check_project_content_message_top;
      TextView checkProjectContentMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (checkProjectContentMessageTop == null) {
        break missingId;
      }

      id = R.id.check_project_content_warnings;
      LinearLayout checkProjectContentWarnings = ViewBindings.findChildViewById(rootView, id);
      if (checkProjectContentWarnings == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a ScrollView.
      return new DialogProjectContentWarningsBinding((ScrollView) rootView, checkProjectContent,
          checkProjectContentMessageTop, checkProjectContentWarnings);
    }
    // Example: if check_project_content exists but check_project_content_message_top does not, the
    // message names check_project_content_message_top and check_project_content_warnings is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
