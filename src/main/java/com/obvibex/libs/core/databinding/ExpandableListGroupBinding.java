/*
 * Inflates the expandable_list_group layout, or wraps one already inflated, and holds its
 * LinearLayout root and the title TextView. Both inflate overloads finish in bind, which finds the
 * title by id and returns the holder, or throws naming the id it could not find.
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

public final class ExpandableListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listTitleTextView;

  private ExpandableListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listTitleTextView) {
    this.rootView = rootView;
    this.listTitleTextView = listTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching happens separately below, so with attachToParent false the returned root has no
    // parent.
    View root = inflater.inflate(R.layout.expandable_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListGroupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.list_title_text_view;
      TextView listTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTitleTextView == null) {
        break missingId;
      }

      // bind must be given the layout's root; if rootView is not a LinearLayout, this cast throws
      // ClassCastException.
      return new ExpandableListGroupBinding((LinearLayout) rootView, listTitleTextView);
    }
    // Reached only by the break. getResourceName turns the int id into its full resource name, so
    // the message ends in id/list_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
