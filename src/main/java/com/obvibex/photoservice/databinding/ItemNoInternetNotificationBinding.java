/*
 * Binds item_no_internet_notification, whose LinearLayout root contains a TextView with the id
 * button_try_request_again. bind looks up only that one child. The second field is filled from the
 * root itself, so getRoot() and noInternetNotificationLayout return the same object. If the
 * TextView is absent, bind throws a NullPointerException naming its id.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ItemNoInternetNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTryRequestAgain;

  /**
   * The same object as rootView, as assigned in bind.
   */
  @NonNull
  public final LinearLayout noInternetNotificationLayout;

  /**
   * Private and called only from bind, which passes the root for both the first and third
   * arguments.
   */
  private ItemNoInternetNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonTryRequestAgain, @NonNull LinearLayout noInternetNotificationLayout) {
    this.rootView = rootView;
    this.buttonTryRequestAgain = buttonTryRequestAgain;
    this.noInternetNotificationLayout = noInternetNotificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoInternetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoInternetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since the inflater is told not to attach.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_no_internet_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoInternetNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_try_request_again;
      TextView buttonTryRequestAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryRequestAgain == null) {
        break missingId;
      }

      // The root layout doubles as the notification layout.
      LinearLayout noInternetNotificationLayout = (LinearLayout) rootView;

      // Both LinearLayout arguments are the same view. The earlier cast of rootView has already
      // thrown ClassCastException for any other root type, so this cast cannot fail.
      return new ItemNoInternetNotificationBinding((LinearLayout) rootView, buttonTryRequestAgain,
          noInternetNotificationLayout);
    }
    // This is reached only when the single child lookup fails, so the message always names
    // button_try_request_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
