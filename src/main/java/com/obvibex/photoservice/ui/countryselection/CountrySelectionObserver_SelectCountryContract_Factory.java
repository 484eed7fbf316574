/*
 * Dagger factory for SelectCountryContract, which has no dependencies. The factory itself is a
 * single shared instance held in InstanceHolder, but get still builds a new contract on each call.
 */
package com.obvibex.photoservice.ui.countryselection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectionObserver_SelectCountryContract_Factory implements Factory<CountrySelectionObserver.SelectCountryContract> {
  @Override
  public CountrySelectionObserver.SelectCountryContract get() {
    return newInstance();
  }

  public static CountrySelectionObserver_SelectCountryContract_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CountrySelectionObserver.SelectCountryContract newInstance() {
    return new CountrySelectionObserver.SelectCountryContract();
  }

  // Holder idiom: the JVM creates INSTANCE the first time getInstance is called, thread-safely and
  // without explicit locking.
  public static final class InstanceHolder {
    private static final CountrySelectionObserver_SelectCountryContract_Factory INSTANCE = new CountrySelectionObserver_SelectCountryContract_Factory();

    private InstanceHolder() {}

    public static CountrySelectionObserver_SelectCountryContract_Factory getInstance() {
      return INSTANCE;
    }
  }
}
