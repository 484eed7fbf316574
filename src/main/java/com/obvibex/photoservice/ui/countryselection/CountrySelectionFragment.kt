/*
 * Shows a list of countries and lets the user pick one and save it. Clicks and menu taps are sent
 * to the view model as events, and the view model replies with ViewActions that handleViewAction
 * turns into list, menu and navigation updates. The lifecycle order matters. onAttach creates the
 * adapter, onCreateView finds the list, onViewCreated binds the adapter and subscribes, and
 * onStart asks for the countries. The Save item's enabled state is held in a field and applied
 * whenever the options menu is rebuilt.
 */
package com.obvibex.photoservice.ui.countryselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.viewModels
import com.obvibex.libs.core.datamodel.Country
import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.android.extensions.fragment.invalidateOptionsMenu
import com.obvibex.photoservice.core.android.extensions.fragment.relaunchMainActivity
import com.obvibex.photoservice.core.android.extensions.fragment.setDisplayHomeAsUpEnabled
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesViewAction
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesViewEvent
import com.obvibex.photoservice.ui.countryselection.events.RestartAppViewAction
import com.obvibex.photoservice.ui.countryselection.events.SaveCountryViewEvent
import com.obvibex.photoservice.ui.countryselection.events.SelectCountryViewEvent
import com.obvibex.photoservice.ui.countryselection.events.UpdateBackStateViewAction
import com.obvibex.photoservice.ui.countryselection.events.UpdateSaveStateViewAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CountrySelectionFragment: Hilt_CountrySelectionFragment() {

    private val viewModel: CountrySelectionViewModel by viewModels()

    @Inject lateinit var localeProvider: LocaleProvider

    private lateinit var countriesListView: ListView
    private var isSaveButtonEnabled = false
    private lateinit var countriesAdapter: CountrySelectionAdapter
    private lateinit var saveMenuItem: MenuItem

    private fun bindViews() {
        countriesListView.adapter = countriesAdapter
        // Rows that are not CountryRelativeLayout are ignored. Otherwise the tapped row is
        // highlighted at once, the adapter swaps it in as the tracked selection, and the view
        // model is told so it can update the Save state.
        countriesListView.setOnItemClickListener { _, view, position, _ ->
            countriesAdapter.getItem(position)?.also { item ->
                val countryView = view as? CountryRelativeLayout ?: return@setOnItemClickListener
                countryView.isSelected = true
                countriesAdapter.selectView(countryView, item)
                dispatchSelectCountry(item)
            }
        }
    }

    private fun handleViewAction(viewAction: ViewAction) {
        // Any ViewAction type not listed here is ignored.
        when (viewAction) {
            is LoadCountriesViewAction -> loadCountries(viewAction)
            is UpdateSaveStateViewAction -> updateSaveButton(viewAction)
            is UpdateBackStateViewAction -> updateBackButton(viewAction)
            is RestartAppViewAction -> relaunchMainActivity()
        }
    }

    /**
     * The list is replaced and sorted first, then the selection is marked, so the highlight
     * applies to the new items.
     */
    private fun loadCountries(response: LoadCountriesViewAction) = countriesAdapter.apply {
        setCountries(response.countries)
        selectCountry(response.selectedCountry)
    }

    private fun updateSaveButton(response: UpdateSaveStateViewAction) {
        // The flag is stored because the menu may not exist yet. Invalidating makes
        // onCreateOptionsMenu run again and read it.
        isSaveButtonEnabled = response.isSaveButtonEnabled
        invalidateOptionsMenu()
    }

//----------------------------------------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        // The super call comes first because Hilt injects localeProvider there, and the adapter
        // constructor needs it.
        super.onAttach(context)
        countriesAdapter = CountrySelectionAdapter(context, localeProvider)
        requireActivity().setTitle(R.string.IfoCountrySelectionViewController_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_item_done_only, menu)
        // This is reassigned on every menu rebuild, so it always refers to the current menu's
        // item.
        saveMenuItem = menu.findItem(R.id.menu_item_done)
        saveMenuItem.setEnabled(isSaveButtonEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_country_selection, container, false)
        countriesListView = rootView.findViewById(R.id.countrylist)
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_done -> {
                dispatchSaveCountry()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.logScreen()
        // The load is requested on every start, so returning to the screen fetches the list and
        // saved country again.
        dispatchLoadCountries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding needs countriesListView from onCreateView and the adapter from onAttach.
        bindViews()
        subscribeToActions()
    }

//----------------------------------------------------------------------------------------------------------------------

    private fun dispatchLoadCountries() = viewModel.dispatch(LoadCountriesViewEvent())
    private fun dispatchSaveCountry() = viewModel.dispatch(SaveCountryViewEvent())
    private fun dispatchSelectCountry(selectedCountry: Country) = viewModel.dispatch(SelectCountryViewEvent(selectedCountry))

    /**
     * viewLifecycleOwner exists only between onCreateView and onDestroyView, which is why this is
     * called from onViewCreated.
     */
    private fun subscribeToActions() = viewModel.subscribe(viewLifecycleOwner, ::handleViewAction)
    private fun updateBackButton(response: UpdateBackStateViewAction) = setDisplayHomeAsUpEnabled(response.isBackButtonVisible)
}
