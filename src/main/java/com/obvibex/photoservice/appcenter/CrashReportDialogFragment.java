/*
 * Shows a dialog that cannot be cancelled and asks whether to send crash reports; each of its
 * three buttons passes the user's choice to the AppCenterSdk and then closes the dialog. The SDK
 * comes from the application's injector in onCreate, which runs before onCreateView inflates the
 * layout and onViewCreated wires the buttons, so the field is set before any listener can fire.
 */
package com.obvibex.photoservice.appcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvibex.photoservice.BaseApp;
import com.obvibex.photoservice.R;

public class CrashReportDialogFragment extends DialogFragment {

    public static final String TAG = CrashReportDialogFragment.class.getCanonicalName();

    private AppCenterSdk appCenterSdk;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps are ignored, so the dialog can only be closed through a
        // button, and every button reports a choice before it closes.
        setCancelable(false);
        // The application object must be a BaseApp or this cast throws; the fragment is attached
        // to an activity by the time onCreate runs.
        appCenterSdk = ((BaseApp) getActivity().getApplication()).getInjector().getAppCenterSdk();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView notSendButton = view.findViewById(R.id.dont_send);
        TextView sendButton = view.findViewById(R.id.send);
        TextView alwaysButton = view.findViewById(R.id.always_send);

        // The labels are set here in code, so any text in the layout for these views is
        // overwritten.
        notSendButton.setText(getString(R.string.crash_confirmation_dialog_not_send_button));
        sendButton.setText(getString(R.string.crash_confirmation_dialog_send_button));
        alwaysButton.setText(getString(R.string.crash_confirmation_dialog_always_send));

        // Each listener reports its choice before calling dismiss, so a choice is never lost when
        // the dialog closes.
        notSendButton.setOnClickListener(view1 -> {
            appCenterSdk.notifySendCrashesNever();
            this.dismiss();
        });

        sendButton.setOnClickListener(view1 -> {
            appCenterSdk.notifySendCrashOnce();
            this.dismiss();
        });

        alwaysButton.setOnClickListener(view1 -> {
            appCenterSdk.notifySendCrashesAlways();
            this.dismiss();
        });

    }

    /**
     * Takes no arguments and sets no argument bundle.
     */
    public static CrashReportDialogFragment newInstance() {
        CrashReportDialogFragment fragment = new CrashReportDialogFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_crash_report_dialog, container, false);
    }

}
