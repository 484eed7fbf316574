/*
 * Wraps the root LinearLayout of the productinfo entry layout; it has no child view fields, so
 * bind only checks for null and casts, and both inflate overloads end in bind.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

public final class FragmentProductinfoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentProductinfoEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductinfoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductinfoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_productinfo_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductinfoEntryBinding bind(@NonNull View rootView) {
    // The explicit check is needed because there are no child lookups that would fail first; the
    // message is just the parameter name. A root that is not a LinearLayout fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProductinfoEntryBinding((LinearLayout) rootView);
  }
}
