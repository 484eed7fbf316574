/*
 * Supplies country rows to a list, reusing CountryRelativeLayout rows and keeping the items sorted
 * with CountryComparator. The selection lives in selectedCountry. selectCountry sets it without a
 * redraw, while selectView also unhighlights the previously recorded row and triggers a redraw.
 * During that redraw, getView compares each row's country to the selection and records the
 * matching row in selectedView, so the next selectView can clear it.
 */
package com.obvibex.photoservice.ui.countryselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.obvibex.libs.core.controller.logic.CountryComparator
import com.obvibex.libs.core.datamodel.Country
import com.obvibex.photoservice.R
import com.obvibex.photoservice.providers.locale.LocaleProvider
import java.util.ArrayList

class CountrySelectionAdapter(
    context: Context,
    localeProvider: LocaleProvider
): ArrayAdapter<Country>(context, 0, ArrayList()) {

    private val comparator = CountryComparator(context, localeProvider)
    private val layoutInflater = LayoutInflater.from(context)

    private var selectedView: View? = null
    private var selectedCountry: Country? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val country = getItem(position)
        val countryView =
            if (convertView is CountryRelativeLayout)
                convertView as CountryRelativeLayout
            else
                layoutInflater.inflate(R.layout.item_country, parent, false) as CountryRelativeLayout

        // Rows are only rebound when the recycled row shows a different country, which avoids
        // redundant setCountry calls on the same row.
        if (countryView.getCountry() == null || countryView.getCountry() != country) {
            countryView.setCountry(country)
        }

        // Nothing happens here when no country is selected. When one is, the matching row becomes
        // the tracked selectedView.
        this.selectedCountry?.also { selectedCountry ->
            countryView.setSelected(selectedCountry == country)
            if (selectedCountry == country)
                selectedView = countryView
        }

        return countryView
    }

    fun selectView(view: View?, country: Country?) {
        selectedCountry = country

        selectedView?.also { selectedView ->
            selectedView.setSelected(false)
        }
        selectedView = view

        // The redraw reruns getView for visible rows, so the selection state and selectedView are
        // recomputed from selectedCountry.
        notifyDataSetChanged()
    }

    fun setCountries(countries: List<Country>) {
        clear()
        addAll(countries)
        // The comparator is applied after each replacement, so the display order never depends on
        // the order the caller passed in.
        sort(comparator)
    }

    /**
     * Rows pick up this selection the next time getView runs, such as after the change
     * notification from setCountries.
     */
    fun selectCountry(country: Country?) {
        selectedCountry = country
    }
}
