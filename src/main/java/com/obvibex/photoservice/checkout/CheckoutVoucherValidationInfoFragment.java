/*
 * Shows the outcome of an added voucher from the arguments set by newInstance(voucherCode,
 * voucherErrorCode). When an error code is present it shows a blue-tinted error icon and the text
 * VoucherValidationErrorCodeHandler maps the code to. Otherwise it shows a green check and the
 * voucher_valid string formatted with the code. Views are bound and filled in onViewCreated, and
 * the Ok button dismisses.
 */
package com.obvibex.photoservice.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.checkout.util.VoucherValidationErrorCodeHandler;

/**
 * Dialog shown after voucher is added and either a text message or value of added
 * voucher is displayed with an error icon or check mark for valid or invalid voucher.
 * Dialog has an 'Ok' button to accept the message and dismiss the dialog.
 */
public class CheckoutVoucherValidationInfoFragment extends DialogFragment {

    /**
     * Only the presence of this key chooses between the error and the success view; its value
     * picks the message.
     */
    private static final String ARG_ERROR_CODE = "argErrorCode";
    private static final String ARG_VOUCHER_CODE = "argVoucherCode";

    private ImageView icon;
    private TextView messageView;
    private TextView okButton;

    public static CheckoutVoucherValidationInfoFragment newInstance() {
        return new CheckoutVoucherValidationInfoFragment();
    }

    public static CheckoutVoucherValidationInfoFragment newInstance(@NonNull String voucherCode, @Nullable Integer voucherErrorCode) {
        Bundle args = new Bundle();
        args.putString(ARG_VOUCHER_CODE, voucherCode);
        // A null error code leaves the key out and later selects the success view, while an error
        // code of 0 is still stored and selects the error view.
        if (voucherErrorCode != null) {
            args.putInt(ARG_ERROR_CODE, voucherErrorCode);
        }
        CheckoutVoucherValidationInfoFragment fragment = new CheckoutVoucherValidationInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_voucher_validation_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        icon = view.findViewById(R.id.image);
        messageView = view.findViewById(R.id.message);
        okButton = view.findViewById(R.id.button);

        Bundle args = getArguments();
        String voucherCode = args.getString(ARG_VOUCHER_CODE);

        // containsKey is needed because getInt returns 0 for a missing key, which could not be
        // told apart from a real code 0.
        if (args.containsKey(ARG_ERROR_CODE)) {
            int voucherErrorCode = getArguments().getInt(ARG_ERROR_CODE);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_black_24dp));
            icon.setColorFilter(getResources().getColor(R.color.blue_3bAAD5));
            String errorString = VoucherValidationErrorCodeHandler.getErrorString(getContext(), voucherErrorCode);
            messageView.setText(errorString);
        } else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_circle_green_24dp));
            icon.setColorFilter(getResources().getColor(R.color.green_79AC2B));
            // voucher_valid is a format string that takes the voucher code as its argument.
            messageView.setText(getString(R.string.voucher_valid, voucherCode));
        }

        okButton.setText(R.string.ok);
        okButton.setOnClickListener(v -> dismiss());
    }
}
