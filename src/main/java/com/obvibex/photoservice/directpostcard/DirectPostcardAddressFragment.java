/*
 * Edits the recipient name, address and country of a direct postcard's back page. The three text
 * inputs are filled from the back page in the arguments, or from a contact the user picks, which
 * the view model turns into state. Each input has a SimpleInputValidator. The validator trims text
 * to a line budget and flags empty or too-long input, counting lines with controlEditText, which
 * is sized to the page's "address_text" element. Saving copies the texts into the back page, posts
 * it with the page config as a fragment result under TAG, and pops the back stack.
 */
package com.obvibex.photoservice.directpostcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.obvibex.photoservice.BackPressListener;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardBackPageConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.PageElementInterface;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.RelativeSizeEditTextView;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;
import com.obvibex.photoservices.roomforproducts.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Iterator;

@AndroidEntryPoint
public class DirectPostcardAddressFragment extends Hilt_DirectPostcardAddressFragment implements Toolbar.OnMenuItemClickListener, BackPressListener {

    private static final String ARG_BACK_PAGE = "back_page";

    private static final String ARG_PAGE_CONFIG = "page_config";

    /**
     * Request code matched in onActivityResult to recognise the contact-picker result.
     */
    private static final int REQ_FETCH_CONTACT = 903;

    public static final String TAG = "DirectPostcardAddressFragment";

    /**
     * Filled in onViewCreated in the order name, address, country; validateInput moves focus to
     * the first failing input in this order.
     */
    private final ArrayList<SimpleInputValidator> validators = new ArrayList<>();

    private ScrollView contentScrollView;

    private ObvibexTextInputLayout nameEditText;

    private ObvibexTextInputLayout addressEditText;

    private ObvibexTextInputLayout countryEditText;
    /**
     * Built in onCreateView and used only for getLineCount. Validators must not run before
     * onCreateView has set it.
     */
    private RelativeSizeEditTextView controlEditText;

    public DirectPostcardAddressViewModel viewModel;

    /**
     * Read from the arguments in onCreate; saveAndFinish writes the edited recipient into this
     * same object.
     */
    private DirectPostcardBackPage backPage;

    private DirectPostcardBackPageConfig pageConfig;

    // not saved
    private AlertDialog alertDialog;

    /**
     * Uses exact, case-sensitive equals, so any edit that is later undone back to the stored text
     * counts as unchanged.
     */
    private boolean contentChanged() {
        return !nameEditText.getText().equals(backPage.getRecipient().getName()) ||
                !addressEditText.getText().equals(backPage.getRecipient().getAddress()) ||
                !countryEditText.getText().equals(backPage.getRecipient().getCountry());
    }

    /**
     * Public so a listener for the TAG fragment result can read the back page out of the bundle;
     * it uses the key that createBundle writes.
     */
    @NonNull
    public static DirectPostcardBackPage toBackPage(Bundle input) {
        return (DirectPostcardBackPage) input.getParcelable(ARG_BACK_PAGE);
    }

    /**
     * The same bundle layout serves both as the fragment arguments and as the result posted by
     * updateBackPage.
     */
    @NonNull
    private static Bundle createBundle(DirectPostcardBackPage backPage, PageConfig pageConfig) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_BACK_PAGE, backPage);
        bundle.putParcelable(ARG_PAGE_CONFIG, pageConfig);
        return bundle;
    }

    /**
     * Picks a structured postal address row; the chosen row's URI comes back in onActivityResult
     * under REQ_FETCH_CONTACT.
     */
    private void fetchContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
        startActivityForResult(intent, REQ_FETCH_CONTACT);
    }

    /**
     * Resets the three hints from string resources and re-validates only the inputs already
     * showing an error, so untouched inputs stay without one.
     */
    private void fixHintAndErrorMessageAfterLanguageChange(ObvibexTextInputLayout nameEditText, ObvibexTextInputLayout addressEditText, ObvibexTextInputLayout countryEditText) {
        nameEditText.setHint(getString(R.string.address_name_and_surname));
        addressEditText.setHint(getString(R.string.address));
        countryEditText.setHint(getString(R.string.address_country));
        validateFailedInputs();
    }

    /**
     * A state with all three values null is ignored, so the text filled in from the back page is
     * kept. Otherwise all three fields are overwritten, including any null value, and then
     * validated.
     */
    private void handleState(DirectPostcardAddressState state) {
        if (state.getDisplayName() != null || state.getDisplayAddress() != null || state.getDisplayCountry() != null) {
            nameEditText.setText(state.getDisplayName());
            addressEditText.setText(state.getDisplayAddress());
            countryEditText.setText(state.getDisplayCountry());
            validateInput();
        }
    }

    public static DirectPostcardAddressFragment newInstance(DirectPostcardBackPage backPage, PageConfig pageConfig) {
        DirectPostcardAddressFragment fragment = new DirectPostcardAddressFragment();
        fragment.setArguments(createBundle(backPage, pageConfig));
        return fragment;
    }

    /**
     * When any input fails, nothing is saved and the fragment stays open; validateInput has
     * already shown the errors and moved focus.
     */
    private void saveAndFinish() {
        if (validateInput()) {
            backPage.getRecipient().setName(nameEditText.getText());
            backPage.getRecipient().setAddress(addressEditText.getText());
            backPage.getRecipient().setCountry(countryEditText.getText());
            updateBackPage(backPage);
            goBack();
        }
    }

    /**
     * The focused view's grandparent is taken as the input row. The scroll target is the row's top
     * within the scroll view minus one row height, clamped at 0. For example, a top of 500 with a
     * height of 120 scrolls to 380, and a top of 80 gives -40, so it scrolls to 0.
     */
    private void scrollToView(View focusedView) {
        View layout = (View) focusedView.getParent().getParent();
        contentScrollView.smoothScrollTo(
                0,
                Math.max(DesignUtil.getRelativeTop(layout, contentScrollView) - layout.getHeight(), 0)
        );
    }

    /**
     * Cancels any earlier dialog first, so only one is held and onDestroyView can dismiss it.
     */
    private void showAlertDialog(AlertDialog dialog) {
        hideAlertDialog();
        alertDialog = dialog;
        dialog.show();
    }

    /**
     * Sends the edited back page through the parent fragment manager under TAG, together with the
     * unchanged page config.
     */
    private void updateBackPage(DirectPostcardBackPage backPage) {
        Bundle bundle = createBundle(backPage, pageConfig);
        getParentFragmentManager().setFragmentResult(TAG, bundle);
    }

    private void validateFailedInputs() {
        for (SimpleInputValidator validator : validators) {
            if (validator.hasError()) {
                runValidate(validator);
            }
        }
    }

    private void hideAlertDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * The loop condition stays true both while nothing has failed and after the first failure, so
     * every validator runs and every bad field shows its error. Only the first failure asks for
     * focus. For example, if name is valid and address and country are empty, both show errors,
     * address gets focus, and the result is false.
     */
    private boolean validateInput() {
        boolean isValid = true, isScrollToFocusNecessary = true;

        Iterator<SimpleInputValidator> it = validators.iterator();
        while (it.hasNext() && (isScrollToFocusNecessary || !isValid)) {
            SimpleInputValidator validator = it.next();
            boolean currentValidate = runValidate(validator);

            if (!currentValidate && isScrollToFocusNecessary) {
                isScrollToFocusNecessary = false;

                // Posted so the focus request runs after the current validation pass has set the
                // errors.
                contentScrollView.post(() -> getTextInput(validator).requestFocus(View.FOCUS_UP));
            }

            isValid = isValid && currentValidate;
        }

        return isValid;
    }

    /**
     * Only a successful pick is acted on; a cancelled picker leaves the fields as they are. The
     * picked URI goes to the view model, and its resulting state comes back through handleState.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQ_FETCH_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactDetailsUri = intent.getData();
                    viewModel.dispatch(new DirectPostcardAddressAction.QueryContactInfo(contactDetailsUri));
                }
                break;
        }
    }

    /**
     * Always reports the back press as handled. With unsaved edits it asks first: the positive
     * button tries to save, which keeps the screen open if input is invalid, and the negative
     * button leaves without saving.
     */
    @Override
    public boolean onBackPressed() {
        if (contentChanged()) {
            showAlertDialog(
                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.editor_backpress_popup_message)
                            .setPositiveButton(R.string.editor_backpress_popup_positive_button, (dialog, which) -> saveAndFinish())
                            .setNegativeButton(R.string.editor_backpress_popup_negative_button, (dialog, which) -> goBack())
                            .create()
            );
        } else {
            goBack();
        }

        return true;
    }

    /**
     * The data comes from requireArguments despite the variable name, so a missing arguments
     * bundle throws here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle nonNullSavedInstanceState = requireArguments();

        backPage = toBackPage(nonNullSavedInstanceState);
        pageConfig = (DirectPostcardBackPageConfig) nonNullSavedInstanceState.getParcelable(ARG_PAGE_CONFIG);

        // Scoped to this fragment, so the view model survives view recreation but not the
        // fragment's removal.
        viewModel = new ViewModelProvider(this).get(DirectPostcardAddressViewModel.class);
    }

    /**
     * Sets up controlEditText so line counts match how text wraps in the page's "address_text"
     * element.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directpostcard_address, parent, false);

        PageElementInterface textRole = pageConfig.getTextById("address_text");
        int w = textRole.getWidth();
        int h = textRole.getHeight();
        ProjectPageManager projectPageManager =
                new ProjectPageManager(
                        getContext(),
                        appLogger,
                        injector.getDevPreferences(),
                        pageConfig);

        controlEditText = projectPageManager.inflateEditableTextView("address_text");
        // EXACTLY specs force the element's width and height, so wrapping matches the element and
        // not the text's natural size.
        controlEditText.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // It is not added to the returned view, so layout is called by hand to give it bounds
        // before getLineCount is used.
        controlEditText.layout(0, 0, controlEditText.getMeasuredWidth(), controlEditText.getMeasuredHeight());


        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the dialog before the view goes, so it does not outlive the screen.
        hideAlertDialog();
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveAndFinish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Validators and listeners are attached on every view creation, but the fields are filled from
     * the back page only when there is no saved state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> goBack());
        toolbar.setTitle(R.string.edit_recipient);
        toolbar.inflateMenu(R.menu.menu_directpostcard_address);
        toolbar.setOnMenuItemClickListener(this);

        nameEditText = view.findViewById(R.id.directpostcard_address_name);
        addressEditText = view.findViewById(R.id.directpostcard_address_address);
        countryEditText = view.findViewById(R.id.directpostcard_address_country);
        if (savedInstanceState == null) {
            nameEditText.setText(backPage.getRecipient().getName());
            addressEditText.setText(backPage.getRecipient().getAddress());
            countryEditText.setText(backPage.getRecipient().getCountry());
        }

        contentScrollView = view.findViewById(R.id.content_scroll_view);

        // Shared by all three inputs; the scroll is posted so it runs after the focus change has
        // been handled.
        View.OnFocusChangeListener scrollViewScroller = (v, hasFocus) -> {
            if (hasFocus) {
                contentScrollView.post(() -> scrollToView(v));
            }
        };
        nameEditText.addOnFocusChangeListener(scrollViewScroller);
        addressEditText.addOnFocusChangeListener(scrollViewScroller);
        countryEditText.addOnFocusChangeListener(scrollViewScroller);

        // Line budgets are 2 for the name, 6 for the address and 1 for the country.
        SimpleInputValidator nameValidator = new SimpleInputValidator(nameEditText, getString(R.string.directpostcard_address_error_no_name), 2);
        validators.add(nameValidator);
        nameEditText.addTextChangedListener(nameValidator);

        SimpleInputValidator addressValidator = new SimpleInputValidator(addressEditText, getString(R.string.directpostcard_address_error_no_address), 6);
        validators.add(addressValidator);
        addressEditText.addTextChangedListener(addressValidator);

        SimpleInputValidator countryValidator = new SimpleInputValidator(countryEditText, getString(R.string.directpostcard_address_error_no_country), 1);
        validators.add(countryValidator);
        countryEditText.addTextChangedListener(countryValidator);

        // The keyboard's Done action on the last field saves, just like the toolbar's done item.
        countryEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveAndFinish();
                return true;
            } else {
                return false;
            }
        });

        observeViewModel();

        view.findViewById(R.id.directpostcard_address_contact_button).setOnClickListener(v -> fetchContact());

        // Posted so it runs after the view setup has finished.
        view.post(() -> fixHintAndErrorMessageAfterLanguageChange(nameEditText, addressEditText, countryEditText));
    }

    private void goBack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * An inner class, because it needs the fragment's controlEditText and getString.
     */
    public class SimpleInputValidator implements TextWatcher {
        private final ObvibexTextInputLayout textInput;
        private final String errorInputEmpty;
        private final String errorTooLong;
        private final int maximumLineCount;

        public SimpleInputValidator(ObvibexTextInputLayout textInput, String errorInputEmpty, int maximumLineCount) {
            this.textInput = textInput;
            this.errorInputEmpty = errorInputEmpty;
            this.errorTooLong = getString(R.string.directpostcard_address_error_too_long);
            this.maximumLineCount = maximumLineCount;
        }

        public boolean hasError() {
            return textInput.hasError();
        }

        /**
         * Returns true only when the text is non-empty and fits maximumLineCount lines. An empty
         * or null text shows errorInputEmpty, and too many lines shows errorTooLong.
         */
        private boolean validate() {
            String text = textInput.getText();
            if (text == null || text.isEmpty()) {
                textInput.setError(errorInputEmpty);
                return false;
            } else if (controlEditText.getLineCount(text) > maximumLineCount) {
                textInput.setError(errorTooLong);
                return false;
            } else {
                textInput.clearError();
                return true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * When the full text does not fit, the tail is deleted and the method returns. Editing the
         * Editable fires this watcher again, and that second pass finds that the text fits and
         * validates it. When the full text fits, the loop breaks at once. When no prefix fits, or
         * the text is empty, nothing is cut and validate shows the matching error. Each step
         * re-measures one prefix, so a long paste can take many getLineCount calls.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Cut the text back to the longest prefix that fits into the allowed line count
            for (int len = s.length(); len > 0; len--) {
                String substr = s.toString().substring(0, len);
                if (controlEditText.getLineCount(substr) <= maximumLineCount) {
                    if (len < s.length()) {
                        s.delete(len, s.length());
                        return;
                    }
                    break;
                }
            }
            validate();
        }
    }

    private ObvibexTextInputLayout getTextInput(SimpleInputValidator validator) {
        return validator.textInput;
    }

    private boolean runValidate(SimpleInputValidator validator) {
        return validator.validate();
    }

    /**
     * Observes with the view's lifecycle owner, so updates stop when the view is destroyed and are
     * observed again after onViewCreated.
     */
    private void observeViewModel() {
        viewModel.getState().observe(getViewLifecycleOwner(), this::handleState);
    }
}
