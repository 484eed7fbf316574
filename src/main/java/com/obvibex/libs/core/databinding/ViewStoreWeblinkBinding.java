/*
 * Binds the store weblink card: a CardView root holding an action Button and title and subtitle
 * text views, kept as final fields. inflate builds the tree and passes it to bind, which finds
 * each child by id once and throws if any is missing, so callers use the fields instead of
 * searching the tree.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

/**
 * A view binding class for the view {@code view_store_weblink.xml}
 */
public final class ViewStoreWeblinkBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button storeWeblinkAction;

  @NonNull
  public final TextView storeWeblinkSubtitle;

  @NonNull
  public final TextView storeWeblinkTitle;

  /**
   * Private; only bind constructs instances, after all three lookups succeeded.
   */
  private ViewStoreWeblinkBinding(@NonNull CardView rootView,
      @NonNull Button storeWeblinkAction, @NonNull TextView storeWeblinkSubtitle,
      @NonNull TextView storeWeblinkTitle) {
    this.rootView = rootView;
    this.storeWeblinkAction = storeWeblinkAction;
    this.storeWeblinkSubtitle = storeWeblinkSubtitle;
    this.storeWeblinkTitle = storeWeblinkTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreWeblinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreWeblinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below and requires a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.view_store_weblink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoreWeblinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the first missing id, checked in the
    // order action, subtitle, title.
    missingId: {
      id = R.id.store_weblink_action;
      Button storeWeblinkAction = ViewBindings.findChildViewById(rootView, id);
      if (storeWeblinkAction == null) {
        break missingId;
      }

      id = R.id.store_weblink_subtitle;
      TextView storeWeblinkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storeWeblinkSubtitle == null) {
        break missingId;
      }

      id = R.id.store_weblink_title;
      TextView storeWeblinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeWeblinkTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException here.
      return new ViewStoreWeblinkBinding((CardView) rootView, storeWeblinkAction,
          storeWeblinkSubtitle, storeWeblinkTitle);
    }
    // Converts the numeric id to its resource name for the message, so a layout without the title
    // gives one ending in id/store_weblink_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
