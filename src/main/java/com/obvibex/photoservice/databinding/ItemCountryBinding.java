/*
 * Binds the item_country layout, whose root is a CountryRelativeLayout holding an ImageView, a
 * TextView and a RadioButton. inflate builds the view tree and passes it to bind. bind looks up
 * the three children by id in a fixed order and builds the binding only when all three are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.ui.countryselection.CountryRelativeLayout;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final CountryRelativeLayout rootView;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final RadioButton countryRadioButton;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private ItemCountryBinding(@NonNull CountryRelativeLayout rootView,
      @NonNull ImageView countryFlag, @NonNull TextView countryName,
      @NonNull RadioButton countryRadioButton) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.countryRadioButton = countryRadioButton;
  }

  @Override
  @NonNull
  public CountryRelativeLayout getRoot() {
    // Returns the root with its own type, so callers get CountryRelativeLayout members without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because the flag goes in as false. The addView below attaches
    // instead, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below, reporting its id.
    int id;
    // Checked in the order flag, name, radio button, so the error names the first of these that is
    // absent. For example, if only countryName is missing, the message ends in "id/countryName".
    missingId: {
      id = R.id.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.countryRadioButton;
      RadioButton countryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (countryRadioButton == null) {
        break missingId;
      }

      // The root must be a CountryRelativeLayout, or this cast throws ClassCastException.
      return new ItemCountryBinding((CountryRelativeLayout) rootView, countryFlag, countryName,
          countryRadioButton);
    }
    // Builds the message from the last id tried, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
