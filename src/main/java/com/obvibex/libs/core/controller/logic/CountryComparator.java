/*
 * Orders countries so that the one matching the first system locale's country comes first. All
 * others follow alphabetically, ignoring case, by their names resolved from string resources.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.Context;

import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.photoservice.providers.locale.LocaleProvider;

import java.util.Comparator;

public class CountryComparator implements Comparator<Country> {
    private final Context context;
    private final LocaleProvider localeProvider;

    public CountryComparator(Context context, LocaleProvider localeProvider) {
        this.context = context;
        this.localeProvider = localeProvider;
    }

    @Override
    public int compare(Country rhs, Country lhs) {
        // Read on every comparison, so the system locale list must not be empty.
        String preferableCountryIsoCode = localeProvider.getSystemLocales().get(0).getCountry();

        // If both countries match the preferred code, the first argument still wins with -1.
        if (rhs.getIsoAlpha2Code().equalsIgnoreCase(preferableCountryIsoCode)) {
            return -1;
        } else if (lhs.getIsoAlpha2Code().equalsIgnoreCase(preferableCountryIsoCode)) {
            return 1;
        } else {
            return String.CASE_INSENSITIVE_ORDER
                    .compare(context.getResources().getString(rhs.getName().getResourceId()),
                            context.getResources().getString(lhs.getName().getResourceId()));
        }
    }
}
