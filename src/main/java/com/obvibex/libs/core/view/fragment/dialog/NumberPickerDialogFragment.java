/*
 * Lets the user pick an integer in a range and reports either the pick or a cancel to a listener.
 * createDialog puts title, initial value, min and max into the arguments and sets the listener
 * directly on the instance. onCreate copies the arguments into fields, and onCreateDialog
 * configures the picker from them. Each picker change overwrites value. The positive button passes
 * the latest value to onPicked, and the negative button calls onCancel.
 */
package com.obvibex.libs.core.view.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.obvibex.libs.core.R;
import com.shawnlin.numberpicker.NumberPicker;

public class NumberPickerDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener, View.OnClickListener {

    public static final String TAG = "NumberPickerDialogFragment";

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MIN = "key_min";
    private static final String KEY_MAX = "key_max";
    private static final String KEY_VALUE = "key_value";

    private String title;
    private int min;
    private int max;
    private int value;
    /**
     * Held only in this field and not in the arguments, so it is set by createDialog or
     * setListener.
     */
    private OnFormatDialogFinishListener listener;

    public static NumberPickerDialogFragment createDialog(String title, int value, int min, int max, OnFormatDialogFinishListener listener) {
        NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_VALUE, value);
        args.putInt(KEY_MIN, min);
        args.putInt(KEY_MAX, max);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public interface OnFormatDialogFinishListener {
        void onPicked(int v);

        void onCancel();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With no listener, button clicks have no effect here; codes other than positive and
        // negative match no case and are ignored.
        if (listener != null) {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    listener.onPicked(value);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    listener.onCancel();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getArguments().getString(KEY_TITLE);
        min = getArguments().getInt(KEY_MIN);
        max = getArguments().getInt(KEY_MAX);
        // Becomes the reported result if the user presses OK without moving the picker.
        value = getArguments().getInt(KEY_VALUE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dlgView = View.inflate(getActivity(), R.layout.dialog_fragment_numberpicker, null);

        NumberPicker numberPicker = dlgView.findViewById(R.id.formatdetails_amount);
        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(min);
        // Starts the picker at the argument value, which stays in the value field until
        // onValueChange replaces it.
        numberPicker.setValue(value);
        numberPicker.setOnValueChangedListener(this);

        return new AlertDialog.Builder(getActivity()).setTitle(title).setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, this).setView(dlgView).create();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.formatdetails_amount) {
            showAmountPicker();
        }
    }

    private void showAmountPicker() {

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Keeping the latest value in a field lets the button handler report it without a
        // reference to the picker.
        value = newVal;
    }

    public void setListener(OnFormatDialogFinishListener listener) {
        this.listener = listener;
    }
}
