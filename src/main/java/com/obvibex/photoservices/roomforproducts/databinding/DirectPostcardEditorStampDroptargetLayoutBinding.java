/*
 * Binds the direct_postcard_editor_stamp_droptarget_layout layout, a LinearLayout root with one
 * TextView child. The root is exposed twice, as getRoot() and as
 * fragmentDirectpostcardEditorRemoveStampDroptargetLayout, and bind finds the TextView by ID.
 * inflate creates the views and passes the root to bind, which throws a NullPointerException
 * naming the TextView's ID when it is absent.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class DirectPostcardEditorStampDroptargetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentDirectpostcardEditorRemoveStampDroptarget;

  @NonNull
  public final LinearLayout fragmentDirectpostcardEditorRemoveStampDroptargetLayout;

  private DirectPostcardEditorStampDroptargetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentDirectpostcardEditorRemoveStampDroptarget,
      @NonNull LinearLayout fragmentDirectpostcardEditorRemoveStampDroptargetLayout) {
    this.rootView = rootView;
    this.fragmentDirectpostcardEditorRemoveStampDroptarget = fragmentDirectpostcardEditorRemoveStampDroptarget;
    // This field and rootView hold the same LinearLayout.
    this.fragmentDirectpostcardEditorRemoveStampDroptargetLayout = fragmentDirectpostcardEditorRemoveStampDroptargetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectPostcardEditorStampDroptargetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectPostcardEditorStampDroptargetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout parameters only. With attachToParent true, a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.direct_postcard_editor_stamp_droptarget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectPostcardEditorStampDroptargetLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.fragment_directpostcard_editor_remove_stamp_droptarget;
      // Only this one view is looked up, so any failure reported below always names
      // fragment_directpostcard_editor_remove_stamp_droptarget.
      TextView fragmentDirectpostcardEditorRemoveStampDroptarget = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDirectpostcardEditorRemoveStampDroptarget == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout fragmentDirectpostcardEditorRemoveStampDroptargetLayout = (LinearLayout) rootView;

      return new DirectPostcardEditorStampDroptargetLayoutBinding((LinearLayout) rootView,
          fragmentDirectpostcardEditorRemoveStampDroptarget,
          fragmentDirectpostcardEditorRemoveStampDroptargetLayout);
    }
    // getResourceName turns the ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
