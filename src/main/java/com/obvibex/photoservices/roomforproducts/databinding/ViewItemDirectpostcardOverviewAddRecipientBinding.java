/*
 * Binds layout view_item_directpostcard_overview_add_recipient: a LinearLayout root plus an
 * ImageView and a TextView found beneath it. The inflate overloads pass the inflated root to bind.
 * bind uses the root as one field, looks up the image and then the text, and either builds the
 * binding or throws naming the missing ID. Only bind reaches the private constructor, so every
 * field of an instance is non-null.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemDirectpostcardOverviewAddRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field; bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout viewItemDirectpostcardOverviewAddRecipient;

  @NonNull
  public final ImageView viewItemDirectpostcardOverviewAddRecipientImage;

  @NonNull
  public final TextView viewItemDirectpostcardOverviewAddRecipientText;

  private ViewItemDirectpostcardOverviewAddRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewItemDirectpostcardOverviewAddRecipient,
      @NonNull ImageView viewItemDirectpostcardOverviewAddRecipientImage,
      @NonNull TextView viewItemDirectpostcardOverviewAddRecipientText) {
    this.rootView = rootView;
    this.viewItemDirectpostcardOverviewAddRecipient = viewItemDirectpostcardOverviewAddRecipient;
    this.viewItemDirectpostcardOverviewAddRecipientImage = viewItemDirectpostcardOverviewAddRecipientImage;
    this.viewItemDirectpostcardOverviewAddRecipientText = viewItemDirectpostcardOverviewAddRecipientText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewAddRecipientBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewAddRecipientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind receives the new root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_directpostcard_overview_add_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewAddRecipientBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast and used directly, with no lookup or null check, because
      // findChildViewById searches only below the root and could never return it. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout viewItemDirectpostcardOverviewAddRecipient = (LinearLayout) rootView;

      id = R.id.view_item_directpostcard_overview_add_recipient_image;
      ImageView viewItemDirectpostcardOverviewAddRecipientImage = ViewBindings.findChildViewById(rootView, id);
      // If the image is missing, id holds
      // R.id.view_item_directpostcard_overview_add_recipient_image and the text lookup is skipped,
      // so the message ends with that ID's full resource name.
      if (viewItemDirectpostcardOverviewAddRecipientImage == null) {
        break missingId;
      }

      id = R.id.view_item_directpostcard_overview_add_recipient_text;
      TextView viewItemDirectpostcardOverviewAddRecipientText = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDirectpostcardOverviewAddRecipientText == null) {
        break missingId;
      }

      return new ViewItemDirectpostcardOverviewAddRecipientBinding((LinearLayout) rootView,
          viewItemDirectpostcardOverviewAddRecipient, viewItemDirectpostcardOverviewAddRecipientImage,
          viewItemDirectpostcardOverviewAddRecipientText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
