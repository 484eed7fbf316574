package com.obvibex.photoservice.controller;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.CountryLanguage;
import com.obvibex.libs.core.util.StringsUtils;
import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of {@link UtilsInterface} that reads its data from the
 * application's country controller.
 */
public class UtilsInterfaceImpl extends UtilsInterface
{
	@Override
	public BusinessUnitType getBusinessUnitTypeFromBundleBasedProductWorld(
			Context applicationContext)
	{
		// The cast requires the passed context to be the ObvibexApplication instance, and any other
		// Context throws ClassCastException. This method does not check for a missing country,
		// business unit or type, so each must already be set.
		final com.obvibex.libs.core.datamodel.Country coreCountry = ((ObvibexApplication) applicationContext)
				.getCountryController().getCountry();

		final BusinessUnitType businessUnitType = BusinessUnitType
				.getBusinessUnitTypeForValue(coreCountry.getBusinessUnit().getType().intValue());

		return businessUnitType;
	}

	@Nullable
	@Override
	public Country getCountryFromBundleBasedProductWorld(Context applicationContext)
	{
		final com.obvibex.libs.core.datamodel.Country coreCountry = ((ObvibexApplication) applicationContext)
				.getCountryController().getCountry();

		// Returns null when no country is selected yet, as the @Nullable contract allows.
		if (coreCountry == null)
		{
			return null;
		}

		final List<CountryLanguage> litCountryLanguage = coreCountry.getCountryLanguages();
		final ArrayList<Locale> listLocale = new ArrayList<Locale>(litCountryLanguage.size());

		for (CountryLanguage countryLanguage : litCountryLanguage)
		{
			// Each language becomes a language-only Locale with no region. List order follows the
			// country's languages, and an empty language list gives an empty locale list.
			listLocale.add(new Locale(countryLanguage.getLanguage().getLocale()));
		}

		final Country country = new Country(coreCountry.getId(), coreCountry.getClientId(),
				coreCountry.getIsoAlpha2Code(), listLocale);

		return country;
	}

	@Override
	public String getSpecialOfferValidToFromBundleBasedProductWorld(Context context,
			String endDateString)
	{
		return StringsUtils.getSpecialOfferValidTo(context, endDateString);
	}
}
