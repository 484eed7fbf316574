/*
 * Inflates the expandable_list_item layout, or wraps one already inflated, and holds its
 * LinearLayout root and its single TextView. Each path ends in bind, which finds that TextView by
 * id under the root and returns the holder, or throws naming the missing id.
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

public final class ExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandedListItemTextView;

  private ExpandableListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandedListItemTextView) {
    this.rootView = rootView;
    this.expandedListItemTextView = expandedListItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step, so a caller using
    // a list adapter passes false and the adapter attaches the row itself.
    View root = inflater.inflate(R.layout.expandable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.expanded_list_item_text_view;
      // The search covers views below rootView, and a view that lacks this id yields null.
      TextView expandedListItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItemTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other view type throws
      // ClassCastException here even though the TextView was found.
      return new ExpandableListItemBinding((LinearLayout) rootView, expandedListItemTextView);
    }
    // id still holds the value set just before the failed lookup, so the exception names
    // expanded_list_item_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
