/*
 * Implements the assisted factory interface for CountrySelectionObserver. The caller passes the
 * ActivityResultRegistry and the result listener, and the call is forwarded to
 * CountrySelectionObserver_Factory, which adds the injected contract. The static create wraps a
 * single instance in an InstanceFactory, so the provider it returns always yields that same
 * factory object.
 */
package com.obvibex.photoservice.ui.countryselection;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CountrySelectionObserver_CountrySelectionObserverFactory_Impl implements CountrySelectionObserver.CountrySelectionObserverFactory {
  private final CountrySelectionObserver_Factory delegateFactory;

  public CountrySelectionObserver_CountrySelectionObserverFactory_Impl(
      CountrySelectionObserver_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CountrySelectionObserver create(ActivityResultRegistry activityResultRegistry,
      Function1<? super CountrySelectionObserver.Result, Unit> listener) {
    // Both arguments are passed through unchanged; the delegate supplies the
    // SelectCountryContract.
    return delegateFactory.get(activityResultRegistry, listener);
  }

  public static Provider<CountrySelectionObserver.CountrySelectionObserverFactory> create(
      CountrySelectionObserver_Factory delegateFactory) {
    return InstanceFactory.create(new CountrySelectionObserver_CountrySelectionObserverFactory_Impl(delegateFactory));
  }
}
