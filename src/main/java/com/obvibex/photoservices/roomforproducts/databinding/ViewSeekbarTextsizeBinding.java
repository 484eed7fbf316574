/*
 * Maps the view_seekbar_textsize layout, a LinearLayout root holding a SeekBar and a TextView for
 * its value label, onto a holder with typed fields. inflate builds the views, attaches the root
 * only on request, and then calls bind. bind looks up both children by ID and throws a
 * NullPointerException with the missing ID's name if either is absent.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewSeekbarTextsizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar textEditorSeekbar;

  @NonNull
  public final TextView textEditorSeekbarLabelValue;

  private ViewSeekbarTextsizeBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar textEditorSeekbar, @NonNull TextView textEditorSeekbarLabelValue) {
    this.rootView = rootView;
    this.textEditorSeekbar = textEditorSeekbar;
    this.textEditorSeekbarLabelValue = textEditorSeekbarLabelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekbarTextsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeekbarTextsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching needs attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.view_seekbar_textsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeekbarTextsizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each search, so after a break it names the seekbar if that is
      // missing, and otherwise the label.
      id = R.id.text_editor_seekbar;
      SeekBar textEditorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (textEditorSeekbar == null) {
        break missingId;
      }

      id = R.id.text_editor_seekbar_label_value;
      TextView textEditorSeekbarLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (textEditorSeekbarLabelValue == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found, so a missing child is
      // reported before a wrong root type.
      return new ViewSeekbarTextsizeBinding((LinearLayout) rootView, textEditorSeekbar,
          textEditorSeekbarLabelValue);
    }
    // Runs only after a break, turning the failed int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
