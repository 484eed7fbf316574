/*
 * Dialog that collects a voucher code and checks it against the server. The request also carries
 * the vouchers already applied, the billing country control unit and email from CheckoutViewModel,
 * and the cart items from ShoppingCartViewModel. onCreate takes the tracker and API from the
 * application's Injector and binds both activity-scoped view models, and onViewCreated wires the
 * add and cancel buttons. The add button switches to the progress state and calls validateVoucher.
 * Its asynchronous callback either shows an error under the input or passes the accepted code to
 * the target fragment's onActivityResult and dismisses, while onPause cancels a pending request.
 */
package com.obvibex.photoservice.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvibex.libs.core.util.NetworkUtils;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.checkout.OrderItemCalculationModel;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationError;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationModel;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationResponse;
import com.obvibex.photoservice.checkout.util.VoucherValidationErrorCodeHandler;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog used to input and perform validation of entered voucher.
 * Requires a {@link CheckoutViewModel} and {@link ShoppingCartViewModel} activity scoped view model.
 */
public class CheckoutVoucherDialogFragment extends DialogFragment {
    /**
     * Intent extra holding the typed voucher code when the server accepts it.
     */
    public static final String RESULT_VOUCHER = "resultVoucher";
    /**
     * Intent extra holding the server error code; it is put only when an accepted voucher came
     * back with an error, so a fully valid voucher has no such extra.
     */
    public static final String RESULT_ERROR_CODE = "resultErrorCode";
    private static final String TAG = "VoucherInputDialog";

    private ObvibexApi obvibexApi;
    private CheckoutViewModel checkoutViewModel;
    private ShoppingCartViewModel shoppingCartViewModel;
    private AppTracker appTracker;
    private ObvibexTextInputLayout voucherInput;
    private ProgressBar progressBar;
    private LinearLayout buttonHolderLayout;

    /**
     * Last call handed to enqueue, kept so onPause can cancel it; it is not cleared when the call
     * finishes, so after the first request every pause also resets the loading views.
     */
    private Call<List<VoucherValidationResponse>> validationRequest;

    public static CheckoutVoucherDialogFragment newInstance() {
        return new CheckoutVoucherDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Application must implement InjectorProvider, otherwise this cast throws
        // ClassCastException.
        Injector injector = ((InjectorProvider) getActivity().getApplication()).getInjector();
        appTracker = injector.getAppTracker();
        obvibexApi = injector.getObvibexApi();
        // Both view models are scoped to the host activity, so they are the instances the checkout
        // screens share; validateVoucher reads billing address, applied vouchers and cart items
        // from them at the moment of validation.
        checkoutViewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);
        shoppingCartViewModel = new ViewModelProvider(getActivity()).get(ShoppingCartViewModel.class);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_voucher_dialog, container, false);
        voucherInput = view.findViewById(R.id.voucher_input);
        progressBar = view.findViewById(R.id.progress_bar);
        buttonHolderLayout = view.findViewById(R.id.button_linear_layout);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the request when the dialog leaves the foreground, and
        // setLoading(false) restores the input and buttons so the user does not come back to a
        // bare progress bar.
        if (validationRequest != null) {
            validationRequest.cancel();
            setLoading(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        voucherInput.requestFocus();
        // Posting defers the keyboard request to a later turn of the main thread, after
        // requestFocus has taken effect.
        voucherInput.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView addButton = getView().findViewById(R.id.add_button);
        addButton.setText(R.string.IfoPresentBoxViewController_add);
        addButton.setOnClickListener(v -> {
            appTracker.trackVoucherEventAsCustomPage(voucherInput.getText());
            // Loading is switched on before validateVoucher runs; its blank-input branch switches
            // it straight back off.
            setLoading(true);
            validateVoucher();
        });

        TextView cancelButton = getView().findViewById(R.id.cancel_button);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
    }

    private void showError(String message) {
        voucherInput.setError(message);
    }

    /**
     * Overload for server error codes: VoucherValidationErrorCodeHandler maps the numeric code to
     * the text shown under the input.
     */
    private void showError(int errorCode) {
        String message = VoucherValidationErrorCodeHandler.getErrorString(getContext(), errorCode);
        voucherInput.setError(message);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space, so the dialog keeps its size while
     * the progress bar replaces them.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            voucherInput.setVisibility(View.INVISIBLE);
            buttonHolderLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            voucherInput.setVisibility(View.VISIBLE);
            buttonHolderLayout.setVisibility(View.VISIBLE);
        }
    }

    private void validateVoucher() {
        String voucherCode = voucherInput.getText();
        // Blank input such as "   " is rejected locally with no request; any other input is sent
        // untrimmed, exactly as typed.
        if (voucherCode.trim().isEmpty()) {
            showError(getString(R.string.voucher_error_4000));
            setLoading(false);
            return;
        }

        // The billing address and its country must already be set in CheckoutViewModel; a null at
        // either step throws NullPointerException here.
        int selectedCountryControlUnit = checkoutViewModel.getBillingAddress().getCountry().getControlUnit();
        String billingEmail = checkoutViewModel.getBillingAddress().getEmail();

        ArrayList<OrderItemCalculationModel> orderItems = shoppingCartViewModel
                .getShoppingCartItemModels();

        // The applied vouchers are copied before the new code is appended, so the view model's
        // list stays unchanged; with "A" applied and "B" typed the request carries ["A", "B"].
        List<String> vouchers = new ArrayList<>(checkoutViewModel.getVouchers());
        vouchers.add(voucherCode);

        VoucherValidationModel voucherValidationModel = new VoucherValidationModel(
                selectedCountryControlUnit,
                billingEmail,
                vouchers,
                orderItems);

        validationRequest = obvibexApi.validateVoucher(voucherValidationModel);
        validationRequest.enqueue(new Callback<List<VoucherValidationResponse>>() {
            @Override
            public void onResponse(Call<List<VoucherValidationResponse>> call, Response<List<VoucherValidationResponse>> response) {
                // The callback can arrive after the dialog was removed; this check keeps
                // getContext() and getTargetFragment() from being used on a detached fragment.
                if (!isAdded()) return;

                setLoading(false);

                VoucherValidationResponse voucherValidationResponse = null;
                // The server answers with one entry per submitted voucher; only the first entry
                // whose code equals the typed code, ignoring case, is used.
                if (response.body() != null) {
                    for (VoucherValidationResponse secondResponse : response.body()) {
                        if (secondResponse.getVoucherCode().equalsIgnoreCase(voucherCode)) {
                            voucherValidationResponse = secondResponse;
                            break;
                        }
                    }
                }
                // An HTTP success and a matching entry are both required; a successful body
                // without the typed code falls to the generic error below.
                if (response.isSuccessful() && voucherValidationResponse != null) {
                    VoucherValidationError errorType = voucherValidationResponse.getVoucherValidationError();
                    // Accepted when valid, or when invalid with an error code in
                    // ERROR_CODES_PARTIALLY_VALID; in that case the code travels in
                    // RESULT_ERROR_CODE so the receiver can explain the partial result.
                    if (voucherValidationResponse.getValid() || (errorType != null && VoucherValidationErrorCodeHandler.ERROR_CODES_PARTIALLY_VALID.contains(errorType.getCode()))) {
                        Bundle bundle = new Bundle();
                        bundle.putString(RESULT_VOUCHER, voucherCode);
                        if (errorType != null) {
                            bundle.putInt(RESULT_ERROR_CODE, errorType.getCode());
                        }
                        Intent intent = new Intent().putExtras(bundle);
                        // The result goes straight to the target fragment's onActivityResult, so
                        // the dialog must be shown with a target fragment and request code set.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        CheckoutVoucherDialogFragment.this.dismiss();
                    } else if (errorType != null) {
                        // voucher not valid
                        showError(errorType.getCode());
                    }
                } else {
                    // some server side error displaying error
                    showError(getString(R.string.errorTitle));
                    setLoading(false);
                    JavaLoggerKt.loggerFor(this).log(response.message());
                }
            }

            @Override
            public void onFailure(Call<List<VoucherValidationResponse>> call, Throwable t) {
                if (!isAdded()) return;

                // The message depends on connectivity checked at callback time, not on the
                // Throwable: offline gets the no-internet text, anything else the generic error.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showError(getString(R.string.IfoNoInternetConnectionTitle));
                } else {
                    showError(getString(R.string.errorTitle));
                }

                setLoading(false);
                t.printStackTrace();
            }
        });
    }
}
