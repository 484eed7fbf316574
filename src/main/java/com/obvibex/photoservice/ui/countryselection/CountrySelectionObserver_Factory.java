/*
 * Builds a CountrySelectionObserver from one injected dependency, the SelectCountryContract, and
 * two runtime arguments: the result registry and a listener that receives a Result. It does not
 * implement Factory, because get needs those arguments. The generated Impl class exposes it
 * through the assisted factory interface.
 */
package com.obvibex.photoservice.ui.countryselection;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectionObserver_Factory {
  private final Provider<CountrySelectionObserver.SelectCountryContract> selectCountryContractProvider;

  public CountrySelectionObserver_Factory(
      Provider<CountrySelectionObserver.SelectCountryContract> selectCountryContractProvider) {
    this.selectCountryContractProvider = selectCountryContractProvider;
  }

  public CountrySelectionObserver get(ActivityResultRegistry activityResultRegistry,
      Function1<? super CountrySelectionObserver.Result, Unit> listener) {
    // The contract provider is queried on every call, so whether observers share a contract
    // depends on how that provider is bound.
    return newInstance(selectCountryContractProvider.get(), activityResultRegistry, listener);
  }

  public static CountrySelectionObserver_Factory create(
      Provider<CountrySelectionObserver.SelectCountryContract> selectCountryContractProvider) {
    return new CountrySelectionObserver_Factory(selectCountryContractProvider);
  }

  // Holds the only constructor call; the arguments are passed in the constructor's order:
  // contract, registry, listener.
  public static CountrySelectionObserver newInstance(
      CountrySelectionObserver.SelectCountryContract selectCountryContract,
      ActivityResultRegistry activityResultRegistry,
      Function1<? super CountrySelectionObserver.Result, Unit> listener) {
    return new CountrySelectionObserver(selectCountryContract, activityResultRegistry, listener);
  }
}
