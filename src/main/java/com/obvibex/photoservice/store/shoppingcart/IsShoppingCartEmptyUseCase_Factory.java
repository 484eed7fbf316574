/*
 * Builds IsShoppingCartEmptyUseCase objects for Dagger from four providers: a DaoSession, a
 * CountryController, a MetaProjectRepository and a CoroutineDispatcher. Code gets the factory
 * through create and then calls get. Each get reads every provider once, in that order, and passes
 * the values to newInstance, which calls the use case constructor. The factory caches nothing, so
 * whether instances are shared depends only on what the providers return.
 */
package com.obvibex.photoservice.store.shoppingcart;

import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.photoservice.db.MetaProjectRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsShoppingCartEmptyUseCase_Factory implements Factory<IsShoppingCartEmptyUseCase> {
  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<CountryController> countryControllerProvider;

  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public IsShoppingCartEmptyUseCase_Factory(Provider<DaoSession> daoSessionProvider,
      Provider<CountryController> countryControllerProvider,
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoSessionProvider = daoSessionProvider;
    this.countryControllerProvider = countryControllerProvider;
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public IsShoppingCartEmptyUseCase get() {
    // The providers are read on every call, so each call builds a new use case. The argument order
    // must match the constructor's parameter order, because the four parameters have different
    // types.
    return newInstance(daoSessionProvider.get(), countryControllerProvider.get(), metaProjectRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static IsShoppingCartEmptyUseCase_Factory create(
      Provider<DaoSession> daoSessionProvider, Provider<CountryController> countryControllerProvider,
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new IsShoppingCartEmptyUseCase_Factory(daoSessionProvider, countryControllerProvider, metaProjectRepositoryProvider, dispatcherProvider);
  }

  // This static path skips the providers, so code that already holds the four dependencies can
  // build the use case directly.
  public static IsShoppingCartEmptyUseCase newInstance(DaoSession daoSession,
      CountryController countryController, MetaProjectRepository metaProjectRepository,
      CoroutineDispatcher dispatcher) {
    return new IsShoppingCartEmptyUseCase(daoSession, countryController, metaProjectRepository, dispatcher);
  }
}
