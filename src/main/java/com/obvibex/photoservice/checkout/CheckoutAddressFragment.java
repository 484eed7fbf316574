/*
 * Collects a billing address and an optional second delivery address with four greeting lines,
 * checks them against rules chosen by the resolved country, and hands the result to the next
 * checkout step. onCreate reads the navigation flag and the two activity-scoped view models.
 * onViewCreated binds the two form sections, attaches validators, hides fields by country and
 * starts loading the extra delivery fee. onViewStateRestored then either restores the saved
 * section state or fills the form from the view model. The continue button validates, writes the
 * form into the view model and replaces this screen with the address validation screen in BILLING
 * mode.
 */
package com.obvibex.photoservice.checkout;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.DevModeBridge;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.CurrencyModel;
import com.obvibex.photoservice.api.models.checkout.PaymentConfigurationResponse;
import com.obvibex.photoservice.api.models.upload.GreetingModel;
import com.obvibex.photoservice.checkout.models.CustomerInformation;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.util.textinputvalidation.InputRule;
import com.obvibex.photoservice.util.textinputvalidation.InputValidator;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class CheckoutAddressFragment extends Hilt_CheckoutAddressFragment {

    /**
     * Used in this class only to log the throwable when the payment configuration request fails.
     */
    private final JavaLogger logger = JavaLoggerKt.loggerFor(this);

    private ScrollView contentScrollView;
    /**
     * Both sections reuse the same child view IDs, such as the name, street and gender group IDs,
     * so every lookup for a section's field must go through its own container rather than the root
     * view.
     */
    private ViewGroup mainAddressContainer;
    private ViewGroup altAddressContainer;
    /**
     * Loading view, error view and checkbox are switched by loadAdditionalShippingFee,
     * showDeliveryFee and showDeliveryFeeLoadFailed while the extra delivery fee is fetched.
     */
    private View altAddressLoadingView;
    private View altAddressErrorView;
    private Button continueButton;
    private ObvibexTextInputLayout inputEmail;
    private ObvibexTextInputLayout inputFirstName;
    private ObvibexTextInputLayout inputLastName;
    private ObvibexTextInputLayout inputAdditionalAdd;
    private ObvibexTextInputLayout inputStreet;
    private ObvibexTextInputLayout inputCounty;
    private ObvibexTextInputLayout inputPostcode;
    private ObvibexTextInputLayout inputCity;
    private ObvibexTextInputLayout inputCountry;
    private ObvibexTextInputLayout inputPhoneNumber;
    private RadioGroup buttonsGender;
    private RadioButton buttonFemale;
    private RadioButton buttonMale;
    private ObvibexTextInputLayout inputEmailAlt;
    private ObvibexTextInputLayout inputFirstNameAlt;
    private ObvibexTextInputLayout inputLastNameAlt;
    private ObvibexTextInputLayout inputAdditionalAddAlt;
    private ObvibexTextInputLayout inputStreetAlt;
    private ObvibexTextInputLayout inputCountyAlt;
    private ObvibexTextInputLayout inputPostcodeAlt;
    private ObvibexTextInputLayout inputCityAlt;
    private ObvibexTextInputLayout inputCountryAlt;
    private ObvibexTextInputLayout inputPhoneNumberAlt;
    private ObvibexTextInputLayout inputGreetingLine1;
    private ObvibexTextInputLayout inputGreetingLine2;
    private ObvibexTextInputLayout inputGreetingLine3;
    private ObvibexTextInputLayout inputGreetingLine4;
    private RadioGroup buttonsGenderAlt;
    private RadioButton buttonFemaleAlt;
    private RadioButton buttonMaleAlt;
    private CheckBox altAddressCheckbox;
    /**
     * Developer-preference billing values read in onCreate; prefillNameAndEmail copies their name
     * and email into the billing fields.
     */
    private DevPreferences.Billing mockBilling;

    public @Inject UtilsInterface utilsInterface;
    /**
     * Resolved in onViewCreated and then used for the postcode keyboard type, the validation
     * rules, the hidden fields, the test address lookup, the client ID of the fee request and the
     * country name shown in both sections.
     */
    private Country country;

    private CheckoutViewModel checkoutViewModel;
    private ShoppingCartViewModel shoppingCartViewModel;

    private static final String SAVED_STATE_BILLING_ADDRESS = "savedStateBillingAddress";
    private static final String SAVED_STATE_ALTERNATIVE_ADDRESS = "savedStateAlternativeAddress";

    /**
     * Read from the arguments in onCreate and passed unchanged to the address validation screen.
     */
    private boolean backToSummary;

    public @Inject ObvibexApi obvibexApi;

    /**
     * Filled in onViewCreated, billing fields first and then the second section, so it must exist
     * before validateAllInputs or validateFailedInputs run.
     */
    private ArrayList<InputValidator> inputValidators;
    public @Inject DevPreferences devPreferences;

    /**
     * Stores the flag under the key that onCreate reads with requireArguments; an instance created
     * without these arguments makes onCreate throw IllegalStateException.
     */
    public static CheckoutAddressFragment newInstance(boolean backToSummary) {
        CheckoutAddressFragment fragment = new CheckoutAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("backToSummary", backToSummary);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Re-runs validation only on fields that currently show an error, so their messages are
     * produced again from resources, and then re-applies every hint; onViewCreated posts it, so it
     * runs after the restored or prefilled text is in place.
     */
    private void fixHintAndErrorMessageAfterLanguageChange() {
        validateFailedInputs();
        loadHints();
    }

    /**
     * The second section uses the optional variants for email and phone plus an extra hint on
     * each; the greeting hints are formatted with line numbers 1 to 4, the same strings
     * onViewCreated sets.
     */
    private void loadHints() {
        inputEmail.setHint(getString(R.string.checkout_address_email));
        inputFirstName.setHint(getString(R.string.checkout_address_first_name));
        inputLastName.setHint(getString(R.string.checkout_address_last_name));
        inputAdditionalAdd.setHint(getString(R.string.checkout_address_add_comp));
        inputStreet.setHint(getString(R.string.checkout_address_street));
        inputCounty.setHint(getString(R.string.checkout_address_county_hint));
        inputPostcode.setHint(getString(R.string.checkout_address_plz));
        inputCity.setHint(getString(R.string.checkout_address_city));
        inputCountry.setHint(getString(R.string.checkout_address_country));
        inputPhoneNumber.setHint(getString(R.string.checkout_address_phone));

        inputEmailAlt.setHint(getString(R.string.checkout_address_email_optional));
        inputFirstNameAlt.setHint(getString(R.string.checkout_address_first_name));
        inputLastNameAlt.setHint(getString(R.string.checkout_address_last_name));
        inputAdditionalAddAlt.setHint(getString(R.string.checkout_address_add_comp));
        inputStreetAlt.setHint(getString(R.string.checkout_address_street));
        inputCountyAlt.setHint(getString(R.string.checkout_address_county_hint));
        inputPostcodeAlt.setHint(getString(R.string.checkout_address_plz));
        inputCityAlt.setHint(getString(R.string.checkout_address_city));
        inputCountryAlt.setHint(getString(R.string.checkout_address_country));
        inputPhoneNumberAlt.setHint(getString(R.string.checkout_address_mobilePhone_optional));

        inputEmailAlt.setAdditionalHint(R.string.checkout_address_alternative_deliveryUpdates);
        inputPhoneNumberAlt.setAdditionalHint(R.string.checkout_address_alternative_deliveryUpdates);

        inputGreetingLine1.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 1));
        inputGreetingLine2.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 2));
        inputGreetingLine3.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 3));
        inputGreetingLine4.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 4));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mockBilling = devPreferences.getBilling();
        // Both view models are scoped to the activity, so what saveInputs writes is shared with
        // the other checkout screens and outlives this fragment being replaced.
        checkoutViewModel = new ViewModelProvider(requireActivity()).get(CheckoutViewModel.class);
        shoppingCartViewModel = new ViewModelProvider(requireActivity()).get(ShoppingCartViewModel.class);
        backToSummary = requireArguments().getBoolean("backToSummary");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The containers are null until onViewCreated has run, as on a form re-created on the back
        // stack; nothing is saved for them then, and onViewStateRestored fills the form anew.
        if (mainAddressContainer != null) {
            // Each section is saved into its own array, because the two sections share child IDs
            // and one array would let entries of one section replace those of the other.
            SparseArray<Parcelable> savedState = new SparseArray<>();
            mainAddressContainer.saveHierarchyState(savedState);
            outState.putSparseParcelableArray(SAVED_STATE_BILLING_ADDRESS, savedState);
        }
        if (altAddressContainer != null) {
            SparseArray<Parcelable> savedState = new SparseArray<>();
            altAddressContainer.saveHierarchyState(savedState);
            outState.putSparseParcelableArray(SAVED_STATE_ALTERNATIVE_ADDRESS, savedState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the validation screen on the back stack tracks
        // the address screen again.
        checkoutViewModel.trackScreen(TrackScreen.ADDRESS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppBarLayout appBar = view.findViewById(R.id.appBarLayout);
        contentScrollView = view.findViewById(R.id.checkout_address_scroll_view);
        ((CheckoutActivity) requireActivity()).animateToolbarElevation(contentScrollView, appBar);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar arrow takes the same path as the system back action.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.setTitle(R.string.checkout_toolbar_title_address);

        continueButton = view.findViewById(R.id.checkout_address_continue);
        // Only when every validator passes is the form saved into the view model and the screen
        // replaced; saving first keeps the input after this fragment's view is torn down by the
        // replace, and the back stack entry leads back here.
        continueButton.setOnClickListener(v -> {
            if (validateAllInputs()) {
                saveInputs();
                getParentFragmentManager().beginTransaction()
                        .replace(
                                R.id.fragment_container,
                                CheckoutAddressValidationFragment.newInstance(CheckoutAddressValidationFragment.Mode.BILLING, backToSummary))
                        .addToBackStack(CheckoutAddressValidationFragment.class.getName())
                        .commit();
            }
        });

        mainAddressContainer = view.findViewById(R.id.checkout_address_section_main);
        altAddressContainer = view.findViewById(R.id.checkout_address_section_alternative);
        altAddressCheckbox = view.findViewById(R.id.checkout_address_alternative_address_checkbox);
        // Only changes visibility; setupInputData calls setChecked(true) for a stored second
        // address, which runs this listener and shows the section.
        altAddressCheckbox.setOnCheckedChangeListener((v, isChecked) -> {
            altAddressContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        altAddressLoadingView = view.findViewById(R.id.checkout_alt_address_loading_view);

        Application application = requireActivity().getApplication();
        // Must be resolved before the postcode fields and the rule lookup below, which both depend
        // on it.
        country = utilsInterface.getCountryFromBundleBasedProductWorld(application);

        inputEmail = mainAddressContainer.findViewById(R.id.checkout_address_email);
        buttonsGender = mainAddressContainer.findViewById(R.id.checkout_address_gender_radiogroup);
        buttonFemale = mainAddressContainer.findViewById(R.id.checkout_address_gender_button_ms);
        buttonMale = mainAddressContainer.findViewById(R.id.checkout_address_gender_button_mr);
        inputFirstName = mainAddressContainer.findViewById(R.id.checkout_address_first_name);
        inputLastName = mainAddressContainer.findViewById(R.id.checkout_address_last_name);
        inputAdditionalAdd = mainAddressContainer.findViewById(R.id.checkout_address_additional_line);
        inputStreet = mainAddressContainer.findViewById(R.id.checkout_address_street);
        inputCounty = mainAddressContainer.findViewById(R.id.checkout_address_county);
        inputPostcode = mainAddressContainer.findViewById(R.id.checkout_address_po_code);
        // The keyboard type for the postcode comes from the country configuration, and the text is
        // shown in upper case.
        inputPostcode.setTextInputType(CheckoutCountryConfig.getPostcodeInputType(country));
        inputPostcode.setAllCaps();
        inputCity = mainAddressContainer.findViewById(R.id.checkout_address_city);
        inputCountry = mainAddressContainer.findViewById(R.id.checkout_address_country);
        // The country field is read-only: setupInputData fills it from the country's name, and
        // saveInputs stores the country object instead of this text.
        inputCountry.setEnabled(false);
        inputPhoneNumber = mainAddressContainer.findViewById(R.id.checkout_address_phone_number);
        inputEmailAlt = altAddressContainer.findViewById(R.id.checkout_address_email_opt);
        buttonsGenderAlt = altAddressContainer.findViewById(R.id.checkout_address_gender_radiogroup);
        buttonFemaleAlt = altAddressContainer.findViewById(R.id.checkout_address_gender_button_ms);
        buttonMaleAlt = altAddressContainer.findViewById(R.id.checkout_address_gender_button_mr);
        inputFirstNameAlt = altAddressContainer.findViewById(R.id.checkout_address_first_name);
        inputLastNameAlt = altAddressContainer.findViewById(R.id.checkout_address_last_name);
        inputAdditionalAddAlt = altAddressContainer.findViewById(R.id.checkout_address_additional_line);
        inputStreetAlt = altAddressContainer.findViewById(R.id.checkout_address_street);
        inputCountyAlt = altAddressContainer.findViewById(R.id.checkout_address_county);
        inputPostcodeAlt = altAddressContainer.findViewById(R.id.checkout_address_po_code);
        inputPostcodeAlt.setTextInputType(CheckoutCountryConfig.getPostcodeInputType(country));
        inputPostcodeAlt.setAllCaps();
        inputCityAlt = altAddressContainer.findViewById(R.id.checkout_address_city);
        inputCountryAlt = altAddressContainer.findViewById(R.id.checkout_address_country);
        inputCountryAlt.setEnabled(false);
        inputPhoneNumberAlt = altAddressContainer.findViewById(R.id.checkout_address_phone_number);
        inputGreetingLine1 = altAddressContainer.findViewById(R.id.checkout_address_alt_msg_line_1);
        // These hints are set again by loadHints, which onViewCreated posts at its end.
        inputGreetingLine1.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 1));
        inputGreetingLine2 = altAddressContainer.findViewById(R.id.checkout_address_alt_msg_line_2);
        inputGreetingLine2.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 2));
        inputGreetingLine3 = altAddressContainer.findViewById(R.id.checkout_address_alt_msg_line_3);
        inputGreetingLine3.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 3));
        inputGreetingLine4 = altAddressContainer.findViewById(R.id.checkout_address_alt_msg_line_4);
        inputGreetingLine4.setHint(getString(R.string.checkout_address_alternative_greetings_line_hint, 4));

        // These lists decide which fields may get a validator; the gender radio groups are not in
        // them, so no validator ever checks them.
        ArrayList<ObvibexTextInputLayout> mainInputs = new ArrayList<>(Arrays.asList(
                inputEmail,
                inputFirstName,
                inputLastName,
                inputAdditionalAdd,
                inputStreet,
                inputCounty,
                inputPostcode,
                inputCity,
                inputCountry,
                inputPhoneNumber));

        ArrayList<ObvibexTextInputLayout> altInputs = new ArrayList<>(Arrays.asList(
                inputEmailAlt,
                inputFirstNameAlt,
                inputLastNameAlt,
                inputAdditionalAddAlt,
                inputStreetAlt,
                inputCountyAlt,
                inputPostcodeAlt,
                inputCityAlt,
                inputCountryAlt,
                inputPhoneNumberAlt,
                inputGreetingLine1,
                inputGreetingLine2,
                inputGreetingLine3,
                inputGreetingLine4));

        // Posted so the scroll happens after the layout has settled; the target is the top of the
        // focused view's grandparent relative to the scroll view, minus that parent's height and
        // the view's height, floored at 0. For a top of 900, a parent height of 160 and a view
        // height of 120 it scrolls to 620; for a top of 200 the result is negative and it scrolls
        // to 0.
        View.OnFocusChangeListener scrollToInputListener = (v, hasFocus) -> {
            if (hasFocus) {
                contentScrollView.post(() -> {
                    View parent = ((View) v.getParent().getParent());
                    int relativeTop = DesignUtil.getRelativeTop(parent, contentScrollView);
                    contentScrollView.smoothScrollTo(0, Math.max(relativeTop - parent.getHeight() - v.getHeight(), 0));
                });
            }
        };

        // The rules are keyed by view ID; because most fields in the second section share IDs with
        // billing fields, both sections get the same rule arrays for them.
        HashMap<Integer, InputRule[]> rulesForField = CheckoutCountryConfig.getInputFieldValidationRules(country);
        inputValidators = new ArrayList<>();

        // A field gets a validator and the scroll-on-focus listener only if its ID has rules; a
        // field without rules gets neither.
        for (ObvibexTextInputLayout field : mainInputs) {
            if (rulesForField.containsKey(field.getId())) {
                InputValidator validator = new InputValidator(field, rulesForField.get(field.getId()));
                inputValidators.add(validator);
                field.addOnFocusChangeListener(validator);
                field.addTextChangedListener(validator);
                field.addOnFocusChangeListener(scrollToInputListener);
            }
        }

        for (ObvibexTextInputLayout field : altInputs) {
            if (rulesForField.containsKey(field.getId())) {
                // Each validator in the second section also gets a supplier that reads the
                // checkbox state at the moment it is asked.
                InputValidator validator = new InputValidator(field, rulesForField.get(field.getId()), () -> altAddressCheckbox.isChecked());
                inputValidators.add(validator);
                field.addOnFocusChangeListener(validator);
                field.addTextChangedListener(validator);
                field.addOnFocusChangeListener(scrollToInputListener);
            }
        }

        // Runs after every field is bound and before onViewStateRestored, because setupInputData
        // and saveInputs check the visibility of fields and gender groups.
        hideCountryDependantFields();
        // Posted so that, once the first layout is done, the form starts at its top despite the
        // prefilling and focus changes below.
        contentScrollView.post(() -> contentScrollView.scrollTo(0, 0));

        shoppingCartViewModel.setShoppingCartItems(getActivity(), () -> {
            // The fee is loaded only when the cart holds something other than direct postcards;
            // otherwise only the loading view is hidden and the checkbox keeps the visibility set
            // in the layout.
            if (!shoppingCartViewModel.onlyDirectPostcards()) {
                // Posted, so it runs after this method has assigned altAddressErrorView, which
                // loadAdditionalShippingFee hides.
                view.post(() -> loadAdditionalShippingFee());
            } else {
                altAddressLoadingView.setVisibility(View.GONE);
            }
        });

        altAddressErrorView = view.findViewById(R.id.no_internet_notification_layout);
        // The retry button runs the same load again, and the cached fee in the view model skips
        // the request once one has succeeded.
        altAddressErrorView.findViewById(R.id.button_try_request_again).setOnClickListener(v -> loadAdditionalShippingFee());

        // Both prefills run before onViewStateRestored, so stored view-model data or restored
        // section state replaces what they set.
        prefillNameAndEmail();
        prefillBillingAddress();

        view.post(() -> fixHintAndErrorMessageAfterLanguageChange());
    }

    /**
     * Name and email come from the developer billing preferences; blank values leave the fields
     * untouched.
     */
    private void prefillNameAndEmail() {
        String firstName = mockBilling.getFirstName();
        String lastName = mockBilling.getLastName();
        String email = mockBilling.getEmail();

        setIfNotEmpty(firstName, inputFirstName);
        setIfNotEmpty(lastName, inputLastName);
        setIfNotEmpty(email, inputEmail);
    }

    private void prefillBillingAddress() {
        // Skipped during instrumented tests; the lookup by ISO country code yields null when no
        // test address exists for that country, and then nothing is filled.
        if (!DevModeBridge.buildFlags.isRunningAndroidTest()) {
            TestBillingAddress billingAddress = TestBillingAddressProviderKt.from(country.getIsoCountryCode());

            if (billingAddress != null) {
                inputAdditionalAdd.setText(billingAddress.getAdditionalAddress());
                inputStreet.setText(billingAddress.getStreet());
                inputPostcode.setText(billingAddress.getPostalCode());
                inputCity.setText(billingAddress.getCity());
            }
        }
    }

    /**
     * The trim is only used for the check: "  " is skipped, while " Anna " is written with its
     * spaces.
     */
    private void setIfNotEmpty(String value, ObvibexTextInputLayout field) {
        if (!value.trim().isEmpty()) {
            field.setText(value);
        }
    }

    /**
     * When the containers' arrays were saved, both containers are restored from them and
     * setupInputData is not called. Otherwise, as on a fresh start, fields are filled from the view
     * model, over the plain view state, in which the alternative fields overwrite the billing ones.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_STATE_BILLING_ADDRESS)) {
            SparseArray<Parcelable> savedStateMain = savedInstanceState.getSparseParcelableArray(SAVED_STATE_BILLING_ADDRESS);
            // Each array is null-checked on its own, and a section without a saved array keeps its
            // current view state.
            if (savedStateMain != null) mainAddressContainer.restoreHierarchyState(savedStateMain);
            SparseArray<Parcelable> savedStateAlt = savedInstanceState.getSparseParcelableArray(SAVED_STATE_ALTERNATIVE_ADDRESS);
            if (savedStateAlt != null) altAddressContainer.restoreHierarchyState(savedStateAlt);
        } else {
            setupInputData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_checkout_address, container, false);
    }

    /**
     * Fields hidden for the country are stored as null, and gender is set only when its group is
     * visible. When the checkbox is unchecked, both the second address and the greeting are
     * written as null, which clears any earlier ones in the view model.
     */
    private void saveInputs() {
        GreetingModel greetingModel = null;
        CustomerInformation mainAddress = new CustomerInformation();
        mainAddress.setEmail(getTextIfVisible(inputEmail));
        if (buttonsGender.getVisibility() == View.VISIBLE) {
            // FEMALE when the female button is checked, otherwise MALE when the male button is
            // checked, otherwise null.
            mainAddress.setGender(
                    buttonFemale.isChecked()
                            ? CustomerInformation.Gender.FEMALE
                            : buttonMale.isChecked() ? CustomerInformation.Gender.MALE : null);
        }
        mainAddress.setFirstName(getTextIfVisible(inputFirstName));
        mainAddress.setLastName(getTextIfVisible(inputLastName));
        mainAddress.setAddressAdditionCompany(getTextIfVisible(inputAdditionalAdd));
        mainAddress.setStreetAndNo(getTextIfVisible(inputStreet));
        mainAddress.setCounty(getTextIfVisible(inputCounty));
        mainAddress.setPostcode(getTextIfVisible(inputPostcode));
        mainAddress.setCity(getTextIfVisible(inputCity));
        mainAddress.setCountry(country);
        mainAddress.setPhoneNumber(getTextIfVisible(inputPhoneNumber));

        CustomerInformation alternativeAddress = null;
        if (altAddressCheckbox.isChecked()) {
            alternativeAddress = new CustomerInformation();
            if (buttonsGenderAlt.getVisibility() == View.VISIBLE) {
                CustomerInformation.Gender gender = null;
                if (buttonFemaleAlt.isChecked()) gender = CustomerInformation.Gender.FEMALE;
                else if (buttonMaleAlt.isChecked()) gender = CustomerInformation.Gender.MALE;
                alternativeAddress.setGender(gender);
            }
            alternativeAddress.setFirstName(getTextIfVisible(inputFirstNameAlt));
            alternativeAddress.setLastName(getTextIfVisible(inputLastNameAlt));
            alternativeAddress.setAddressAdditionCompany(getTextIfVisible(inputAdditionalAddAlt));
            alternativeAddress.setStreetAndNo(getTextIfVisible(inputStreetAlt));
            alternativeAddress.setCounty(getTextIfVisible(inputCountyAlt));
            alternativeAddress.setPostcode(getTextIfVisible(inputPostcodeAlt));
            alternativeAddress.setCity(getTextIfVisible(inputCityAlt));
            alternativeAddress.setCountry(country);
            alternativeAddress.setEmail(getTextIfVisible(inputEmailAlt));
            alternativeAddress.setPhoneNumber(getTextIfVisible(inputPhoneNumberAlt));
            // Greeting lines are passed as typed, with no trimming and no null for empty lines.
            greetingModel = new GreetingModel(
                    inputGreetingLine1.getText(),
                    inputGreetingLine2.getText(),
                    inputGreetingLine3.getText(),
                    inputGreetingLine4.getText());
        }

        checkoutViewModel.setBillingAddress(mainAddress);
        checkoutViewModel.setAlternativeAddress(alternativeAddress);
        checkoutViewModel.setGreetingModel(greetingModel);
    }

    /**
     * Hidden fields yield null. Empty text yields null, and other text is trimmed: " Main St 5 "
     * becomes "Main St 5", and "   " becomes the empty string because the emptiness check runs
     * before the trim.
     */
    private String getTextIfVisible(ObvibexTextInputLayout inputLayout) {
        String text = null;
        if (inputLayout.getVisibility() == View.VISIBLE) {
            text = inputLayout.getText();
            if (text.isEmpty()) text = null;
            else text = text.trim();
        }
        return text;
    }

    /**
     * Called from onViewStateRestored when no section state was saved. Both country fields are
     * always filled, billing fields only if a billing address is stored, and the second section
     * only if a second address is stored; after a stored billing address the whole form is
     * validated, so errors are shown and the first invalid field gets focus.
     */
    private void setupInputData() {
        CustomerInformation billingAddress = checkoutViewModel.getBillingAddress();
        CustomerInformation alternativeAddress = checkoutViewModel.getAlternativeAddress();
        inputCountry.setText(getString(country.getCountryName()));
        inputCountryAlt.setText(getString(country.getCountryName()));
        if (billingAddress != null) {
            inputEmail.setText(billingAddress.getEmail());
            inputFirstName.setText(billingAddress.getFirstName());
            inputLastName.setText(billingAddress.getLastName());
            inputAdditionalAdd.setText(billingAddress.getAddressAdditionCompany());
            inputStreet.setText(billingAddress.getStreetAndNo());
            inputCounty.setText(billingAddress.getCounty());
            inputPostcode.setText(billingAddress.getPostcode());
            inputCity.setText(billingAddress.getCity());
            inputPhoneNumber.setText(billingAddress.getPhoneNumber());
        }
        if (buttonsGender.getVisibility() == View.VISIBLE) {
            CustomerInformation.Gender value = billingAddress != null ? billingAddress.getGender() : null;
            // With no stored gender the female button is checked, so a fresh form starts with
            // FEMALE selected.
            buttonFemale.setChecked(value == CustomerInformation.Gender.FEMALE || value == null);
            buttonMale.setChecked(value == CustomerInformation.Gender.MALE);
        }
        if (alternativeAddress != null) {
            // Checking the box here shows the second section through the checkbox listener before
            // its fields are filled.
            altAddressCheckbox.setChecked(true);
            inputEmailAlt.setText(alternativeAddress.getEmail());
            inputFirstNameAlt.setText(alternativeAddress.getFirstName());
            inputLastNameAlt.setText(alternativeAddress.getLastName());
            inputAdditionalAddAlt.setText(alternativeAddress.getAddressAdditionCompany());
            inputStreetAlt.setText(alternativeAddress.getStreetAndNo());
            inputCountyAlt.setText(alternativeAddress.getCounty());
            inputPostcodeAlt.setText(alternativeAddress.getPostcode());
            inputCityAlt.setText(alternativeAddress.getCity());
            inputPhoneNumberAlt.setText(alternativeAddress.getPhoneNumber());

            GreetingModel greetingModel = checkoutViewModel.getGreetingModel();
            if (greetingModel != null) {
                inputGreetingLine1.setText(greetingModel.getTextLine1());
                inputGreetingLine2.setText(greetingModel.getTextLine2());
                inputGreetingLine3.setText(greetingModel.getTextLine3());
                inputGreetingLine4.setText(greetingModel.getTextLine4());
            }
        }
        if (buttonsGenderAlt.getVisibility() == View.VISIBLE) {
            CustomerInformation.Gender value = alternativeAddress != null ? alternativeAddress.getGender() : null;
            buttonFemaleAlt.setChecked(value == CustomerInformation.Gender.FEMALE || value == null);
            buttonMaleAlt.setChecked(value == CustomerInformation.Gender.MALE);
        }
        if (billingAddress != null) {
            validateAllInputs();
        }
    }

    /**
     * Runs every validator, billing fields first, and returns false if any fails. The field to
     * focus is chosen by position, not list order: with an invalid email at top 120 and an invalid
     * city at top 640, the email is focused; equal tops keep the one found first.
     */
    private boolean validateAllInputs() {
        boolean result = true;
        int smallestNotValidTop = Integer.MAX_VALUE;
        ObvibexTextInputLayout helper = null;
        for (InputValidator inputValidator : inputValidators) {
            boolean validationResult = inputValidator.validate();
            ObvibexTextInputLayout inputTextView = inputValidator.getInputLayout();
            // The top is measured relative to the scroll view, so fields in either section can be
            // compared.
            int top = DesignUtil.getRelativeTop(inputTextView, contentScrollView);
            if (!validationResult && (top < smallestNotValidTop)) {
                smallestNotValidTop = top;
                helper = inputTextView;
            }
            if (!inputValidator.validate()) {
                result = false;
            }
        }
        if (!result) {
            // Focus the topmost invalid field and open the keyboard for it
            ObvibexTextInputLayout finalHelper = helper;
            contentScrollView.post(() -> {
                finalHelper.requestFocus(View.FOCUS_UP);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(finalHelper, 0);
            });
        }
        return result;
    }

    /**
     * Only fields that already show an error are checked again; fields without an error are not
     * touched, so no new errors appear.
     */
    private void validateFailedInputs() {
        for (InputValidator inputValidator : inputValidators) {
            if (inputValidator.getInputLayout().hasError()) inputValidator.validate();
        }
    }

    /**
     * Hiding the checkbox keeps the second address from being chosen while its fee is unknown; the
     * error view offers the retry button.
     */
    private void showDeliveryFeeLoadFailed() {
        altAddressLoadingView.setVisibility(View.GONE);
        altAddressCheckbox.setVisibility(View.GONE);
        altAddressErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * The checkbox label is formatted with the currency symbol and the fee.
     */
    private void showDeliveryFee(double deliveryFee, String currency) {
        altAddressCheckbox.setText(getString(R.string.checkout_address_alt_address, currency, deliveryFee));
        altAddressCheckbox.setVisibility(View.VISIBLE);
        altAddressLoadingView.setVisibility(View.GONE);
    }

    /**
     * A fee and currency already in the view model are shown at once without a request. Otherwise
     * the payment configuration for the country's client ID is fetched asynchronously; a success
     * caches fee, currency symbol and payment configurations in the view model, and a failure or
     * an unsuccessful or empty response shows the error view.
     */
    private void loadAdditionalShippingFee() {
        altAddressLoadingView.setVisibility(View.VISIBLE);
        altAddressCheckbox.setVisibility(View.GONE);
        altAddressErrorView.setVisibility(View.GONE);

        Double alternativeDeliveryCost = checkoutViewModel.getAlternativeDeliveryCost();
        String currency = checkoutViewModel.getCurrency();
        if (alternativeDeliveryCost != null) {
            showDeliveryFee(alternativeDeliveryCost, currency);
        } else {
            obvibexApi.getAvailablePaymentConfiguration(country.getClientId()).enqueue(new Callback<PaymentConfigurationResponse>() {
                @Override
                public void onResponse(@Nonnull Call<PaymentConfigurationResponse> call, @Nonnull Response<PaymentConfigurationResponse> response) {
                    // The reply can arrive after the fragment is removed; without this check
                    // getString in showDeliveryFee would throw because no context is attached.
                    if (!isAdded()) return;

                    PaymentConfigurationResponse body = response.body();
                    if (response.isSuccessful() && body != null) {
                        CurrencyModel currency = body.getCurrency();
                        checkoutViewModel.setAlternativeDeliveryCost(body.getAddShippingFee());
                        checkoutViewModel.setCurrency(body.getCurrency().getSymbol());
                        // The payment configurations are stored from the same reply, so they are
                        // in the view model for later checkout steps.
                        checkoutViewModel.setPaymentConfigurations(body.getPaymentConfigurations());
                        showDeliveryFee(body.getAddShippingFee(), currency.getSymbol());
                    } else {
                        showDeliveryFeeLoadFailed();
                    }
                }

                @Override
                public void onFailure(@Nonnull Call<PaymentConfigurationResponse> call, @Nonnull Throwable t) {
                    // The same detachment check applies to a failed request before touching views.
                    if (!isAdded()) return;

                    showDeliveryFeeLoadFailed();
                    logger.log(t);
                }
            });
        }
    }

    /**
     * The ISO code picks the entry when the billing map has it, otherwise the "default" entry; the
     * same key is then used for the second section's map. Fields listed there are set to GONE, so
     * getTextIfVisible stores null for them.
     */
    private void hideCountryDependantFields() {
        String key = CheckoutCountryConfig.COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN.containsKey(country.getIsoCountryCode())
                ? country.getIsoCountryCode()
                : "default";

        int[] mainIdsToHide = CheckoutCountryConfig.COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN.get(key);
        int[] altIdsToHide = CheckoutCountryConfig.COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT.get(key);

        for (int id : mainIdsToHide) {
            mainAddressContainer.findViewById(id).setVisibility(View.GONE);
        }

        for (int id : altIdsToHide) {
            altAddressContainer.findViewById(id).setVisibility(View.GONE);
        }
    }
}
