/*
 * Asks the user to rate the app, inserting the app name into the title, the message and the rate
 * button label. The rate button opens the store entry through AppRater, and the negative button
 * tells AppRater not to ask again. The neutral remind button matches no case, so clicking it only
 * closes the dialog.
 */
package com.obvibex.libs.core.view.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.logic.AppRater;

public class RateMyAppDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "RateMyAppDialogFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        return builder.setTitle(getString(R.string.IfoRate_title, getString(R.string.obvibex_app_name_about)))
                .setMessage(getString(R.string.IfoRate_message, getString(R.string.obvibex_app_name_about)))
                .setPositiveButton(getString(R.string.IfoRate_rateButton, getString(R.string.obvibex_app_name_about)), this)
                .setNeutralButton(R.string.IfoRate_remindButton, this)
                .setNegativeButton(R.string.IfoRate_cancelButton, this)
                .setOnDismissListener(this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; the neutral button
            // (-3) has no case and so does nothing here.
            case -1: // rate
                AppRater.openPlayStoreEntry(getContext());
                break;
            case -2: // dont ever show again
                AppRater.dontAskAgain(getContext());
                break;
        }
    }
}
