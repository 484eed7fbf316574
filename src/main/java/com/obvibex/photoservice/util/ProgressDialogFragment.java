/*
 * A dialog fragment showing a themed progress dialog whose message and cancelability travel in the
 * arguments bundle, so they are restored when the fragment is recreated.
 */
package com.obvibex.photoservice.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvibex.photoservices.roomforproducts.R;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    private static final String ARG_CANCELABLE = "cancelable";
    private static final String ARG_MESSAGE = "message";

    private String dialogMessage;

    /**
     * Use this instead of the constructor: the arguments set here are what onCreate reads, and
     * requireArguments would throw without them.
     */
    public static ProgressDialogFragment create(boolean cancelable, @NonNull String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CANCELABLE, cancelable);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onCreateDialog uses the message.
        dialogMessage = requireArguments().getString(ARG_MESSAGE);
        setCancelable(requireArguments().getBoolean(ARG_CANCELABLE));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext(), R.style.ProgressDialogTheme);
        dialog.setMessage(dialogMessage);
        return dialog;
    }

}
