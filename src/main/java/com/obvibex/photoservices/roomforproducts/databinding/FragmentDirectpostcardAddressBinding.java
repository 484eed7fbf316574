/*
 * Binds the fragment_directpostcard_address layout, a form with name, address and country inputs
 * and a contact button inside a scroll view under a toolbar. The inflate methods produce the tree
 * and route its root through bind. bind checks each required id in order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException with the first
 * missing id's resource name. getRoot returns the same LinearLayout that bind received, so callers
 * should use it as the fragment's view.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentDirectpostcardAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The scroll view containing the form; the inputs below are looked up across the whole tree, not
   * only inside this view.
   */
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ObvibexTextInputLayout directpostcardAddressAddress;

  /**
   * Typed as a TextView, so a view of another class under this id fails with ClassCastException
   * during bind.
   */
  @NonNull
  public final TextView directpostcardAddressContactButton;

  @NonNull
  public final ObvibexTextInputLayout directpostcardAddressCountry;

  @NonNull
  public final ObvibexTextInputLayout directpostcardAddressName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has verified that every argument is non-null.
   */
  private FragmentDirectpostcardAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ScrollView contentScrollView,
      @NonNull ObvibexTextInputLayout directpostcardAddressAddress,
      @NonNull TextView directpostcardAddressContactButton,
      @NonNull ObvibexTextInputLayout directpostcardAddressCountry,
      @NonNull ObvibexTextInputLayout directpostcardAddressName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentScrollView = contentScrollView;
    this.directpostcardAddressAddress = directpostcardAddressAddress;
    this.directpostcardAddressContactButton = directpostcardAddressContactButton;
    this.directpostcardAddressCountry = directpostcardAddressCountry;
    this.directpostcardAddressName = directpostcardAddressName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectpostcardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectpostcardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only informs layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_directpostcard_address, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException, since
      // parent is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectpostcardAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup; if the app bar is missing, bind stops here and none of the later ids are
      // checked.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.directpostcard_address_address;
      ObvibexTextInputLayout directpostcardAddressAddress = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardAddressAddress == null) {
        break missingId;
      }

      id = R.id.directpostcard_address_contact_button;
      TextView directpostcardAddressContactButton = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardAddressContactButton == null) {
        break missingId;
      }

      id = R.id.directpostcard_address_country;
      ObvibexTextInputLayout directpostcardAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardAddressCountry == null) {
        break missingId;
      }

      id = R.id.directpostcard_address_name;
      ObvibexTextInputLayout directpostcardAddressName = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardAddressName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The address, country and name fields share the ObvibexTextInputLayout type. Putting them
      // out of the constructor's order would compile but bind each field to the wrong input.
      return new FragmentDirectpostcardAddressBinding((LinearLayout) rootView, appBarLayout,
          contentScrollView, directpostcardAddressAddress, directpostcardAddressContactButton,
          directpostcardAddressCountry, directpostcardAddressName, toolbar);
    }
    // id names the lookup that returned null. For example, a layout missing only the toolbar
    // reaches this line with R.id.toolbar and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
