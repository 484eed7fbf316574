/*
 * Binds the crash report dialog layout to typed fields: three included button bindings, the
 * LinearLayout that groups them, and a title. inflate loads the layout and passes its root to
 * bind. bind looks up the five ids in a fixed order, wraps each included button in its own
 * binding, and throws naming the first id it cannot find. The root is cast to LinearLayout only
 * once every lookup has passed.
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
import com.obvibex.photoservice.commonresources.databinding.BorderlessTextButtonBinding;

public final class FragmentCrashReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * alwaysSend, dontSend and send share one binding type and differ only in the id each was found
   * under. Swapping those ids in the layout therefore swaps their roles here without any error.
   */
  @NonNull
  public final BorderlessTextButtonBinding alwaysSend;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  @NonNull
  public final BorderlessTextButtonBinding dontSend;

  @NonNull
  public final BorderlessTextButtonBinding send;

  @NonNull
  public final TextView title;

  private FragmentCrashReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BorderlessTextButtonBinding alwaysSend, @NonNull LinearLayout buttonLinearLayout,
      @NonNull BorderlessTextButtonBinding dontSend, @NonNull BorderlessTextButtonBinding send,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alwaysSend = alwaysSend;
    this.buttonLinearLayout = buttonLinearLayout;
    this.dontSend = dontSend;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root is returned for bind. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_crash_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.always_send;
      View alwaysSend = ViewBindings.findChildViewById(rootView, id);
      if (alwaysSend == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_alwaysSend = BorderlessTextButtonBinding.bind(alwaysSend);

      id = R.id.button_linear_layout;
      LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      id = R.id.dont_send;
      View dontSend = ViewBindings.findChildViewById(rootView, id);
      if (dontSend == null) {
        break missingId;
      }
      // Each included button is wrapped right after its lookup succeeds. A later failure, such as
      // a missing title, leaves the wrappers already built unused.
      BorderlessTextButtonBinding binding_dontSend = BorderlessTextButtonBinding.bind(dontSend);

      id = R.id.send;
      View send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_send = BorderlessTextButtonBinding.bind(send);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCrashReportDialogBinding((LinearLayout) rootView, binding_alwaysSend,
          buttonLinearLayout, binding_dontSend, binding_send, title);
    }
    // id holds the last id that was tried. For example, with send absent, the message names the
    // send id and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
