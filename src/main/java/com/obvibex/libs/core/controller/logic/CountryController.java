/*
 * Keeps the user's current country in memory, backed by a country code in the app preferences that
 * is resolved to a Country row through the DAO. setCountry stores the code, looks up the row and
 * notifies each registered listener. The field starts out null, so loadStoredCountryIntoMemory has
 * to run before getCountry or getWebsiteUrl reflect a stored choice.
 */
package com.obvibex.libs.core.controller.logic;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.CountryDao;
import com.obvibex.photoservice.preferences.UserPreferences;
import com.obvibex.photoservice.providers.OnCountryChangedListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Controller for accessing and manipulating the current country of the user.
 */
public class CountryController {

    private final CountryDao countryDao;
    private final UserPreferences userPreferences;
    /**
     * A HashSet registers a listener only once even if it is added twice, and it gives no fixed
     * notification order.
     */
    private final Set<OnCountryChangedListener> listeners = new HashSet<>();
    private Country currentCountry = null;

    public CountryController(CountryDao countryDao, UserPreferences userPreferences) {
        this.countryDao = countryDao;
        this.userPreferences = userPreferences;
    }

    /**
     * Returns null when no code is stored and also when the stored code matches no country row.
     */
    @Nullable
    private Country getStoredCountry() {
        String countryCode = userPreferences.getApp().getCountryCode();
        return countryCode != null
                ? getCountry(countryCode)
                : null;
    }

    public Country getCountry() {
        return currentCountry;
    }

    public String getWebsiteUrl() {
        if (currentCountry == null) {
            return "www.photoprint.example";
        } else {
            return "www." + currentCountry.getServerUrl();
        }
    }

    public void notifyCountryChanged() {
        for (OnCountryChangedListener listener : listeners) {
            listener.onCountryChanged();
        }
    }

    public void setCountry(String countryIsoAlpha2Code) {
        userPreferences.getApp().setCountryCode(countryIsoAlpha2Code);
        // The code is stored even when no row matches it, and in that case currentCountry becomes
        // null.
        currentCountry = getCountry(countryIsoAlpha2Code);
        notifyCountryChanged();
    }

    @Nullable
    private Country getCountry(String countryIsoAlpha2Code) {
        // The code is lowercased before the query, so "DE" and "de" find the same row; unique()
        // yields null when nothing matches.
        return countryDao.queryBuilder()
                .where(CountryDao.Properties.IsoAlpha2Code.eq(countryIsoAlpha2Code.toLowerCase()))
                .unique();
    }

    public void addListener(OnCountryChangedListener listener) {
        listeners.add(listener);
    }

    public void loadStoredCountryIntoMemory() {
        currentCountry = getStoredCountry();
    }

    public void removeListener(OnCountryChangedListener listener) {
        listeners.remove(listener);
    }

}
