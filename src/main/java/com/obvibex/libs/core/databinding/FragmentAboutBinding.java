/*
 * Inflates the fragment_about layout, or wraps one already inflated, and exposes its ScrollView
 * root and seven TextViews as final fields. Both inflate overloads inflate the layout and then
 * call bind. bind looks up the seven ids in a fixed order and builds the holder only when all of
 * them are found. Otherwise it stops at the first missing id and throws a NullPointerException
 * naming it. Fields never change after construction, so one instance stays tied to one inflated
 * view tree.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutAcknowledgementTextview;

  @NonNull
  public final TextView aboutAppNameTextview;

  @NonNull
  public final TextView aboutCopyrightTextview;

  @NonNull
  public final TextView aboutGtcTextview;

  @NonNull
  public final TextView aboutImprintTextview;

  @NonNull
  public final TextView aboutPrivacyTextview;

  @NonNull
  public final TextView aboutVersionTextview;

  /**
   * Private: instances come only from bind, which has already checked every argument for null. The
   * seven TextViews share one type, so argument order alone decides which field gets which view.
   */
  private FragmentAboutBinding(@NonNull ScrollView rootView,
      @NonNull TextView aboutAcknowledgementTextview, @NonNull TextView aboutAppNameTextview,
      @NonNull TextView aboutCopyrightTextview, @NonNull TextView aboutGtcTextview,
      @NonNull TextView aboutImprintTextview, @NonNull TextView aboutPrivacyTextview,
      @NonNull TextView aboutVersionTextview) {
    this.rootView = rootView;
    this.aboutAcknowledgementTextview = aboutAcknowledgementTextview;
    this.aboutAppNameTextview = aboutAppNameTextview;
    this.aboutCopyrightTextview = aboutCopyrightTextview;
    this.aboutGtcTextview = aboutGtcTextview;
    this.aboutImprintTextview = aboutImprintTextview;
    this.aboutPrivacyTextview = aboutPrivacyTextview;
    this.aboutVersionTextview = aboutVersionTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand on
    // the next line, after its params have been built from parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id when leaving the block.
    int id;
    missingId: {
      // Lookups run in declared field order, and the first null breaks out. Only that view is
      // reported: a layout lacking both the gtc and version views yields a message naming
      // about_gtc_textview.
      id = R.id.about_acknowledgement_textview;
      TextView aboutAcknowledgementTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutAcknowledgementTextview == null) {
        break missingId;
      }

      id = R.id.about_app_name_textview;
      TextView aboutAppNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppNameTextview == null) {
        break missingId;
      }

      id = R.id.about_copyright_textview;
      TextView aboutCopyrightTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyrightTextview == null) {
        break missingId;
      }

      id = R.id.about_gtc_textview;
      TextView aboutGtcTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutGtcTextview == null) {
        break missingId;
      }

      id = R.id.about_imprint_textview;
      TextView aboutImprintTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutImprintTextview == null) {
        break missingId;
      }

      id = R.id.about_privacy_textview;
      TextView aboutPrivacyTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyTextview == null) {
        break missingId;
      }

      id = R.id.about_version_textview;
      TextView aboutVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionTextview == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The cast requires rootView to be
      // the ScrollView root, otherwise it throws ClassCastException.
      return new FragmentAboutBinding((ScrollView) rootView, aboutAcknowledgementTextview,
          aboutAppNameTextview, aboutCopyrightTextview, aboutGtcTextview, aboutImprintTextview,
          aboutPrivacyTextview, aboutVersionTextview);
    }
    // Each id assignment comes before its lookup, so id is the one that just failed.
    // getResourceName expands it to a full name such as one ending in id/about_imprint_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
