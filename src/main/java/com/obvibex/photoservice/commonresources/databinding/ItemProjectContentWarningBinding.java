/*
 * Wraps the item_project_content_warning layout, whose LinearLayout root must contain one TextView
 * with the project_content_warning_label id. inflate creates the view, attaches it to parent only
 * when asked, and passes it to bind, which returns the holder or throws if the label is missing.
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

public final class ItemProjectContentWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView projectContentWarningLabel;

  private ItemProjectContentWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView projectContentWarningLabel) {
    this.rootView = rootView;
    this.projectContentWarningLabel = projectContentWarningLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectContentWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectContentWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, so a
    // true attachToParent with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_project_content_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectContentWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.project_content_warning_label;
      TextView projectContentWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectContentWarningLabel == null) {
        break missingId;
      }

      return new ItemProjectContentWarningBinding((LinearLayout) rootView,
          projectContentWarningLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // here that is always the label's id, since it is the only lookup that can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
