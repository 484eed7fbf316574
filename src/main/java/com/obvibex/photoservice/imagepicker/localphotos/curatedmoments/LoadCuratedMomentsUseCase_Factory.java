/*
 * Dagger-generated factory for LoadCuratedMomentsUseCase. It holds one provider per constructor
 * argument and, on each get, asks all three for a value and passes them to the constructor in
 * order: loader, assets provider, memory-cached loader decorator. Scope and qualifier metadata are
 * empty, so every get builds a new use case, while whether the dependencies are shared depends on
 * how their providers are bound.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments;

import com.obvibex.photoservice.curatedMoments.CuratedMomentsLoader;
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.MemoryCachedCuratedLoaderDecorator;
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoadCuratedMomentsUseCase_Factory implements Factory<LoadCuratedMomentsUseCase> {
  private final Provider<CuratedMomentsLoader> curatedMomentsLoaderProvider;

  private final Provider<CuratedMomentsAssetsProvider> curatedMomentsAssetsProvider;

  private final Provider<MemoryCachedCuratedLoaderDecorator> memoryCachedCuratedLoaderDecoratorProvider;

  public LoadCuratedMomentsUseCase_Factory(
      Provider<CuratedMomentsLoader> curatedMomentsLoaderProvider,
      Provider<CuratedMomentsAssetsProvider> curatedMomentsAssetsProvider,
      Provider<MemoryCachedCuratedLoaderDecorator> memoryCachedCuratedLoaderDecoratorProvider) {
    this.curatedMomentsLoaderProvider = curatedMomentsLoaderProvider;
    this.curatedMomentsAssetsProvider = curatedMomentsAssetsProvider;
    this.memoryCachedCuratedLoaderDecoratorProvider = memoryCachedCuratedLoaderDecoratorProvider;
  }

  /**
   * Providers are asked in argument order on every call; one that throws stops construction before
   * the constructor runs.
   */
  @Override
  public LoadCuratedMomentsUseCase get() {
    return newInstance(curatedMomentsLoaderProvider.get(), curatedMomentsAssetsProvider.get(), memoryCachedCuratedLoaderDecoratorProvider.get());
  }

  /**
   * Only wraps the three providers; no provider is asked for a value until get is called.
   */
  public static LoadCuratedMomentsUseCase_Factory create(
      Provider<CuratedMomentsLoader> curatedMomentsLoaderProvider,
      Provider<CuratedMomentsAssetsProvider> curatedMomentsAssetsProvider,
      Provider<MemoryCachedCuratedLoaderDecorator> memoryCachedCuratedLoaderDecoratorProvider) {
    return new LoadCuratedMomentsUseCase_Factory(curatedMomentsLoaderProvider, curatedMomentsAssetsProvider, memoryCachedCuratedLoaderDecoratorProvider);
  }

  /**
   * Builds the use case from ready instances without providers, in the same argument order as the
   * constructor.
   */
  public static LoadCuratedMomentsUseCase newInstance(CuratedMomentsLoader curatedMomentsLoader,
      CuratedMomentsAssetsProvider curatedMomentsAssetsProvider,
      MemoryCachedCuratedLoaderDecorator memoryCachedCuratedLoaderDecorator) {
    return new LoadCuratedMomentsUseCase(curatedMomentsLoader, curatedMomentsAssetsProvider, memoryCachedCuratedLoaderDecorator);
  }
}
