/*
 * Wraps the base address form section, a LinearLayout holding eight text input layout fields:
 * first and last name, street, an additional line, postal code, city, county and country. It also
 * holds a radio group and two radio buttons whose ids end in mr and ms. Either inflate method
 * builds the tree from section_address_base and hands the root to bind. bind looks up all eleven
 * views by id in a fixed order and only then calls the private constructor. A missing view stops
 * binding with an exception that names its resource, so once a binding exists, every public field
 * refers to a found view.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;

public final class SectionAddressBaseBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressAdditionalLine;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressCity;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressCountry;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressCounty;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressFirstName;

  /**
   * The two buttons are bound separately from the radio group, each through its own id lookup, so
   * callers can check or read either button without going through the group.
   */
  @NonNull
  public final RadioButton checkoutAddressGenderButtonMr;

  @NonNull
  public final RadioButton checkoutAddressGenderButtonMs;

  @NonNull
  public final RadioGroup checkoutAddressGenderRadiogroup;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressLastName;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressPoCode;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressStreet;

  /**
   * Parameters follow the alphabetical field order, which bind's lookups also use. Several
   * parameters share a type, so swapping two of them would compile and would misassign the fields
   * without any error.
   */
  private SectionAddressBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ObvibexTextInputLayout checkoutAddressAdditionalLine,
      @NonNull ObvibexTextInputLayout checkoutAddressCity,
      @NonNull ObvibexTextInputLayout checkoutAddressCountry,
      @NonNull ObvibexTextInputLayout checkoutAddressCounty,
      @NonNull ObvibexTextInputLayout checkoutAddressFirstName,
      @NonNull RadioButton checkoutAddressGenderButtonMr,
      @NonNull RadioButton checkoutAddressGenderButtonMs,
      @NonNull RadioGroup checkoutAddressGenderRadiogroup,
      @NonNull ObvibexTextInputLayout checkoutAddressLastName,
      @NonNull ObvibexTextInputLayout checkoutAddressPoCode,
      @NonNull ObvibexTextInputLayout checkoutAddressStreet) {
    this.rootView = rootView;
    this.checkoutAddressAdditionalLine = checkoutAddressAdditionalLine;
    this.checkoutAddressCity = checkoutAddressCity;
    this.checkoutAddressCountry = checkoutAddressCountry;
    this.checkoutAddressCounty = checkoutAddressCounty;
    this.checkoutAddressFirstName = checkoutAddressFirstName;
    this.checkoutAddressGenderButtonMr = checkoutAddressGenderButtonMr;
    this.checkoutAddressGenderButtonMs = checkoutAddressGenderButtonMs;
    this.checkoutAddressGenderRadiogroup = checkoutAddressGenderRadiogroup;
    this.checkoutAddressLastName = checkoutAddressLastName;
    this.checkoutAddressPoCode = checkoutAddressPoCode;
    this.checkoutAddressStreet = checkoutAddressStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAddressBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout parameters; the caller adds
    // it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAddressBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attach is passed as false here. When attachToParent is
    // true, addView attaches the root explicitly, and parent must then be non-null. This keeps the
    // root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.section_address_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAddressBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path below. Falling through to the
    // return inside means that all eleven views were found.
    missingId: {
      id = R.id.checkout_address_additional_line;
      ObvibexTextInputLayout checkoutAddressAdditionalLine = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressAdditionalLine == null) {
        break missingId;
      }

      id = R.id.checkout_address_city;
      ObvibexTextInputLayout checkoutAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressCity == null) {
        break missingId;
      }

      id = R.id.checkout_address_country;
      ObvibexTextInputLayout checkoutAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressCountry == null) {
        break missingId;
      }

      id = R.id.checkout_address_county;
      ObvibexTextInputLayout checkoutAddressCounty = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressCounty == null) {
        break missingId;
      }

      id = R.id.checkout_address_first_name;
      ObvibexTextInputLayout checkoutAddressFirstName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressFirstName == null) {
        break missingId;
      }

      // The radio buttons and the group use the same generic lookup as the text fields. The
      // declared variable type decides the cast, so a view with this id but another class would
      // fail with a ClassCastException rather than a null.
      id = R.id.checkout_address_gender_button_mr;
      RadioButton checkoutAddressGenderButtonMr = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressGenderButtonMr == null) {
        break missingId;
      }

      id = R.id.checkout_address_gender_button_ms;
      RadioButton checkoutAddressGenderButtonMs = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressGenderButtonMs == null) {
        break missingId;
      }

      id = R.id.checkout_address_gender_radiogroup;
      RadioGroup checkoutAddressGenderRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressGenderRadiogroup == null) {
        break missingId;
      }

      id = R.id.checkout_address_last_name;
      ObvibexTextInputLayout checkoutAddressLastName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressLastName == null) {
        break missingId;
      }

      id = R.id.checkout_address_po_code;
      ObvibexTextInputLayout checkoutAddressPoCode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressPoCode == null) {
        break missingId;
      }

      id = R.id.checkout_address_street;
      ObvibexTextInputLayout checkoutAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressStreet == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point. The cast of the root to LinearLayout is
      // the last check that can fail.
      return new SectionAddressBaseBinding((LinearLayout) rootView, checkoutAddressAdditionalLine,
          checkoutAddressCity, checkoutAddressCountry, checkoutAddressCounty,
          checkoutAddressFirstName, checkoutAddressGenderButtonMr, checkoutAddressGenderButtonMs,
          checkoutAddressGenderRadiogroup, checkoutAddressLastName, checkoutAddressPoCode,
          checkoutAddressStreet);
    }
    // id still holds the first failing lookup. For example, if the county and street fields are
    // both missing, the county id is reported, because its check comes first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
