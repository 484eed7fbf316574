/*
 * Checks a billing or delivery address the customer entered against suggestions from an address
 * validation view model. The customer picks one suggestion or keeps their own entry, and the
 * fragment then routes to the next checkout step. onCreate reads the mode and return flag from the
 * arguments and takes the matching address from the activity-scoped CheckoutViewModel.
 * onViewCreated builds the list and subscribes to view actions, and onResume starts validation
 * while the list is empty. Continue copies the chosen suggestion into the address and calls
 * moveToNextFragment, which a MoveToNext action can also trigger without any choice.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.checkout.AddressSuggestion;
import com.obvibex.photoservice.checkout.models.CustomerInformation;
import com.obvibex.photoservice.util.DesignUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckoutAddressValidationFragment extends Fragment {

    /**
     * Bundle key for the Mode; the return flag uses the literal key "backToSummary", and onCreate
     * reads both keys back.
     */
    private static final String ARG_MODE = "arg_mode";

    private Mode mode;
    /**
     * When true, finishing the check returns below the address form instead of pushing payment or
     * summary.
     */
    private boolean backToSummary;

    public enum Mode{
        BILLING,
        DELIVERY
    }
    private CheckoutAddressValidationViewModel checkoutAddressValidationViewModel;

    private Button continueButton;
    private LinearLayoutManager linearLayoutManager;
    private SuggestionAdapter suggestionAdapter;
    private RecyclerView recyclerView;
    private TextView descriptionView;
    private View loadingView;
    private View requestFailedView;
    private CheckoutViewModel checkoutViewModel;
    /**
     * Address under check, taken from the billing or alternative slot by mode; saveSelectedItem
     * overwrites its fields and passes it to the matching setter.
     */
    private CustomerInformation address;

    /**
     * The framework needs this empty constructor to recreate the fragment; arguments must come
     * from newInstance, since onCreate reads them without a null check.
     */
    public CheckoutAddressValidationFragment(){}

    private void moveToNextFragment() {
        // Runs before any navigation, and only has an effect in BILLING mode.
        persistAddress();
        // The next step replaces this check's back stack entry: shown again on back, the check would
        // pass the address it has taken on by itself, so back from the next step returns to the form.
        getParentFragmentManager().popBackStack();
        // A billing address with an alternative delivery address still needs the delivery address validated
        if (mode != Mode.DELIVERY && (mode != Mode.BILLING || checkoutViewModel.getAlternativeAddress() != null)){
            // Example: BILLING with an alternative address and backToSummary true pushes a
            // DELIVERY check that carries the same flag, so when it finishes it takes the
            // backToSummary branch.
            getParentFragmentManager().beginTransaction().replace(R.id.fragment_container, newInstance(Mode.DELIVERY, backToSummary)).addToBackStack(CheckoutAddressValidationFragment.class.getName()).commit();
        } else if (backToSummary){
            // Pops every entry down to and including the one named after CheckoutAddressFragment,
            // landing on whatever lay beneath the address form.
            getParentFragmentManager().popBackStack(CheckoutAddressFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            // The payment step is shown only while no payment information exists; otherwise it
            // goes straight to the summary, e.g. when the payment step already ran.
            Fragment fragment = checkoutViewModel.getPaymentInformation() == null ? CheckoutPaymentFragment.newInstance(false) : CheckoutSummaryFragment.newInstance();
            getParentFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
        }
    }

    public static CheckoutAddressValidationFragment newInstance(Mode mode, boolean backToSummary) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_MODE, mode);
        args.putBoolean("backToSummary", backToSummary);
        CheckoutAddressValidationFragment fragment = new CheckoutAddressValidationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the billing address is persisted here; in delivery mode the address is handed over
     * through setAlternativeAddress alone.
     */
    private void persistAddress() {
        if (mode == Mode.BILLING){
            checkoutViewModel.persistBillingAddress();
        }
    }

    /**
     * Visibility changes come first so a retry hides the failure notice at once; results return as
     * view actions handled in the subscription set up in onViewCreated.
     */
    private void requestValidation() {
        loadingView.setVisibility(View.VISIBLE);
        requestFailedView.setVisibility(View.GONE);

        // The address and its country must be non-null; delivery checks are only opened from
        // moveToNextFragment when an alternative address exists.
        String isoCountryCode = address.getCountry().getIsoCountryCode();
        String lowercaseIsoCountryCode = checkoutViewModel.countryCodeToLowercaseIsoCountryCode(isoCountryCode);

        checkoutAddressValidationViewModel.dispatch(new CheckoutAddressValidationAction.Validate(address, lowercaseIsoCountryCode));
    }

    /**
     * An own-address item leaves the address as entered. A suggestion overwrites only street,
     * addition, postcode, city and county, then is written back to the slot matching the mode. The
     * item must be non-null, as getSelectedItem returns null when nothing is selected.
     */
    private void saveSelectedItem(AddressItem addressItem){
        if (!addressItem.isOwnAddress()) {
            AddressSuggestion addressSuggestion = addressItem.getSuggestion();

            address.setStreetAndNo(addressSuggestion.getStreet());
            address.setAddressAdditionCompany(addressSuggestion.getAddition());
            address.setPostcode(addressSuggestion.getPostalCode());
            address.setCity(addressSuggestion.getCity());
            address.setCounty(addressSuggestion.getCounty());
            if (mode == Mode.BILLING){
                checkoutViewModel.setBillingAddress(address);
            } else {
                checkoutViewModel.setAlternativeAddress(address);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkoutViewModel = new ViewModelProvider(requireActivity()).get(CheckoutViewModel.class);
        CheckoutAddressValidationViewModelFactory viewModelFactory = new CheckoutAddressValidationViewModelFactory(requireActivity().getApplication());
        // Taken from the activity's ViewModelProvider, so the BILLING and DELIVERY instances of
        // this fragment share the same validation view model.
        checkoutAddressValidationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(CheckoutAddressValidationViewModel.class);
        Bundle args = getArguments();
        mode = (Mode) args.getSerializable(ARG_MODE);
        backToSummary = args.getBoolean("backToSummary");
        address = mode == Mode.BILLING ? checkoutViewModel.getBillingAddress() : checkoutViewModel.getAlternativeAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming with suggestions already listed does not request again; a recreated view gets a
        // new, empty adapter and so requests again.
        if (!suggestionAdapter.hasData()) {
            requestValidation();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_address_validation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        continueButton = view.findViewById(R.id.checkout_address_continue);
        // Continue commits the selected item before navigating.
        continueButton.setOnClickListener(v -> {
            AddressItem addressItem = suggestionAdapter.getSelectedItem();
            saveSelectedItem(addressItem);
            moveToNextFragment();
        });

        loadingView = view.findViewById(R.id.address_validation_loading_view);
        requestFailedView = view.findViewById(R.id.no_internet_notification_layout);
        // The retry button reruns the whole request, resetting the loading and failure views.
        requestFailedView.findViewById(R.id.button_try_request_again).setOnClickListener(v -> requestValidation());

        descriptionView = view.findViewById(R.id.address_validation_description);

        linearLayoutManager = new LinearLayoutManager(getContext());
        suggestionAdapter = new SuggestionAdapter(getContext());
        recyclerView = view.findViewById(R.id.checkout_addr_check_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(suggestionAdapter);

        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.setTitle(mode == Mode.BILLING ? R.string.checkout_toolbar_title_address : R.string.checkout_address_alternative_section_title);

        // The app bar is marked selected while the list is scrolled away from its top.
        recyclerView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            appBarLayout.setSelected(recyclerView.canScrollVertically(-1));
        });

        // Bound to the view lifecycle, so actions stop reaching the views once they are destroyed.
        checkoutAddressValidationViewModel.subscribe(getViewLifecycleOwner(), action -> {
            if (action instanceof CheckoutAddressValidationViewAction.Loading) {
                CheckoutAddressValidationViewAction.Loading loadingAction = (CheckoutAddressValidationViewAction.Loading) action;
                loadingView.setVisibility(loadingAction.getVisible() ? View.VISIBLE : View.GONE);
            } else if (action instanceof CheckoutAddressValidationViewAction.MoveToNext) {
                // Moves on without a choice, leaving the address as entered.
                moveToNextFragment();
            } else if (action instanceof CheckoutAddressValidationViewAction.Suggestions) {
                CheckoutAddressValidationViewAction.Suggestions suggestionsAction = (CheckoutAddressValidationViewAction.Suggestions) action;

                // Replaces the whole list, so an own-address item added before this call is
                // dropped.
                suggestionAdapter.setSuggestions(suggestionsAction.getSuggestions());

            } else if (action instanceof CheckoutAddressValidationViewAction.OwnSuggestion){
                CheckoutAddressValidationViewAction.OwnSuggestion ownSuggestionAction = (CheckoutAddressValidationViewAction.OwnSuggestion) action;
                // The true flag becomes the item's ownAddress, not its selection; the item is
                // appended at the end, unselected.
                suggestionAdapter.addSuggestion(ownSuggestionAction.getSuggestions(), true);

            } else if (action instanceof CheckoutAddressValidationViewAction.Description) {
                CheckoutAddressValidationViewAction.Description descriptionAction = (CheckoutAddressValidationViewAction.Description) action;
                descriptionView.setVisibility(descriptionAction.getVisible() ? View.VISIBLE : View.GONE);

            } else if (action instanceof CheckoutAddressValidationViewAction.Failed){
                CheckoutAddressValidationViewAction.Failed failedAction = (CheckoutAddressValidationViewAction.Failed) action;
                requestFailedView.setVisibility(failedAction.getVisible() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Called only from onItemClicked, so the button shows once the customer has chosen an item.
     */
    private void enableContinueButton() {
        DesignUtil.showButtonWithAnimation(continueButton);
    }

    public class SuggestionAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ArrayList<AddressItem> items;

        public SuggestionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.items = new ArrayList<>();
        }

        /**
         * The second parameter feeds AddressItem's ownAddress flag, not its selected state.
         */
        public void addSuggestion(AddressSuggestion suggestion, boolean selected) {
            items.add(new AddressItem(suggestion, selected));
            notifyItemInserted(items.size() - 1);
        }

        /**
         * Returns the first selected item; onItemClicked keeps at most one selected, and null
         * means no choice yet.
         */
        public AddressItem getSelectedItem(){
            for (AddressItem item : items) {
                if (item.isSelected()){
                    return item;
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AddressItem item = items.get(position);
            ((AddressHolder) holder).bind(item);
        }

        /**
         * Example: clicking position 2 of 4 items leaves only item 2 selected; the full refresh
         * rebinds every radio button so the old choice is cleared.
         */
        public void onItemClicked(int position) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(position == i);
            }
            enableContinueButton();
            notifyDataSetChanged();
        }

        /**
         * Builds a fresh list where every item is unselected and not the own address.
         */
        public void setSuggestions(List<AddressSuggestion> suggestions) {
            items = new ArrayList<>();
            for (AddressSuggestion suggestion : suggestions) {
                items.add(new AddressItem(suggestion, false));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public boolean hasData() {
            return items != null && items.size() > 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_address_card, parent, false);

            return new AddressHolder(view);

        }
    }

    /**
     * Clicks on the card use getLayoutPosition to tell the adapter which item was chosen.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {
        private final TextView labelAddress;
        private final TextView labelYourAddress;
        private final RadioButton radioButton;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            labelAddress = itemView.findViewById(R.id.textview_address);
            labelYourAddress = itemView.findViewById(R.id.label_your_address);
            itemView.findViewById(R.id.lin_layout_card).setOnClickListener(v ->
                    suggestionAdapter.onItemClicked(getLayoutPosition()));
            radioButton = itemView.findViewById(R.id.radio_button);
        }

        public void bind(AddressItem addresssuggestion) {
            labelAddress.setText(addresssuggestion.getSuggestion()
                    .getAddressString(getContext()));
            // The selected state styles the customer's own address, and INVISIBLE keeps the
            // label's space so cards keep one layout.
            labelAddress.setSelected(addresssuggestion.ownAddress);
            labelYourAddress.setVisibility(addresssuggestion.ownAddress ? View.VISIBLE : View.INVISIBLE);
            radioButton.setChecked(addresssuggestion.isSelected());
        }
    }

    public class AddressItem {
        private final AddressSuggestion suggestion;
        private final boolean ownAddress;
        /**
         * Starts false; only onItemClicked changes it.
         */
        private boolean selected;

        public AddressItem(AddressSuggestion suggestion, boolean ownAddress) {
            this.suggestion = suggestion;
            this.ownAddress = ownAddress;
        }

        public AddressSuggestion getSuggestion() {
            return suggestion;
        }

        public boolean isOwnAddress() {
            return ownAddress;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
