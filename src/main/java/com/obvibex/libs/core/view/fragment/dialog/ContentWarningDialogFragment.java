/*
 * Lists editor warnings, each with its count, under a pluralized total, and lets the user continue
 * anyway or cancel. createDialog stores the warning list in the arguments as a Serializable, and
 * onCreate reads it back before onCreateDialog builds one row per warning. The continue button is
 * enabled only while the ignore switch is on. The show listener sets its starting state from the
 * switch, and onCheckedChanged follows later toggles. onAttach requires the host context to
 * implement ContentWarningDialogCallback, and both buttons report to that callback.
 */
package com.obvibex.libs.core.view.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.model.themeeditor.EditorWarning;

import java.util.ArrayList;
import java.util.List;

public class ContentWarningDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "ContentWarningDialogFragment";

    private static final String ARG_WARNINGS = "warnings";

    private List<EditorWarning> warnings;
    private Button continueButton;

    /**
     * Taken from the host context in onAttach; a failed cast throws, so it is set whenever the
     * buttons can be clicked.
     */
    private ContentWarningDialogCallback listener;

    public static ContentWarningDialogFragment createDialog(ArrayList<EditorWarning> warnings) {
        ContentWarningDialogFragment fragment = new ContentWarningDialogFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_WARNINGS, warnings);
        fragment.setArguments(args);

        return fragment;
    }

    public interface ContentWarningDialogCallback {
        void onWarningsAccepted(ContentWarningDialogFragment contentWarningDialog);

        void onCancelled(ContentWarningDialogFragment contentWarningDialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (ContentWarningDialogCallback) context;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the context, so a host that lacks the interface fails
            // as soon as it attaches.
            throw new ClassCastException(context.toString() + " must implement ContentWarningDialogCallback");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch can change before the dialog is shown, and at that point the button has not
        // been fetched yet; the show listener applies the state later.
        if (continueButton != null)
            continueButton.setEnabled(isChecked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked raw cast back to the list given to createDialog; onCreateDialog iterates it,
        // so it must be present in the arguments.
        warnings = (List) getArguments().getSerializable(ARG_WARNINGS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set Dialog Title
        int titleId = R.string.IfoValidationResultViewController_title;
        builder.setTitle(getResources().getString(titleId));

        // Generate Warning-List
        View warningsLayout = View.inflate(getContext(), R.layout.dialog_fragment_editor_warnings, null);
        ViewGroup warningsView = warningsLayout.findViewById(R.id.warning_list_layout);

        SwitchCompat optionsSwitch = warningsLayout.findViewById(R.id.warnings_ignore_switch);
        optionsSwitch.setOnCheckedChangeListener(this);
        // Total of all warning counts: counts 2 and 3 give 5, which picks the plural form for 5
        // and also fills its number placeholder.
        int sum = 0;
        for (EditorWarning warning : warnings) {
            sum += warning.count;

            /* Add Problem */
            View warningEntryLayout = View.inflate(getContext(), R.layout.view_item_warning_entry, null);
            ((TextView) warningEntryLayout.findViewById(R.id.warning_title)).setText(warning.stringResourceId);
            ((TextView) warningEntryLayout.findViewById(R.id.warning_counter)).setText(String.valueOf(warning.count));
            // Rows are added in list order beneath the warning-list container.
            warningsView.addView(warningEntryLayout);
        }

        TextView captionTextView = warningsLayout.findViewById(R.id.caption_problems);

        //noinspection ConstantConditions
        String errorsString = getResources().getQuantityString(R.plurals.IfoValidationResultViewController_numberOfErrorsMessagePlural, sum, sum);
        captionTextView.setText(errorsString);

        builder.setView(warningsLayout)
                .setPositiveButton(R.string.IfoValidationResultViewController_continueAnyway, (dialog, id) -> listener.onWarningsAccepted(ContentWarningDialogFragment.this))
                .setNegativeButton(R.string.cancel, (dialog, id) -> listener.onCancelled(ContentWarningDialogFragment.this));

        AlertDialog dlg = builder.create();

        // AlertDialog buttons exist only once the dialog is shown, so the positive button is
        // fetched here and not during building.
        dlg.setOnShowListener(dialog -> {
            continueButton = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
            continueButton.setEnabled(optionsSwitch.isChecked());
        });

        return dlg;
    }
}
