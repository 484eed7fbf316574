/*
 * Supplies the flow use case that takes a None input and emits Result<AlbumResult> values, by
 * handing an Injector to CuratedMomentsModule.INSTANCE.provideCuratedMomentsUseCase. Dagger calls
 * create once with a Provider<Injector>, then calls get on each request. Each get pulls an
 * Injector from that provider and routes it through the static provideCuratedMomentsUseCase, which
 * callers can also invoke directly with an Injector they already hold.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.di;

import com.obvibex.photoservice.core.Result;
import com.obvibex.photoservice.curatedMoments.AlbumResult;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.domain.usecase.FlowUseCase;
import com.obvibex.photoservice.domain.usecase.None;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CuratedMomentsModule_ProvideCuratedMomentsUseCaseFactory implements Factory<FlowUseCase<None, Result<AlbumResult>>> {
  private final Provider<Injector> injectorProvider;

  public CuratedMomentsModule_ProvideCuratedMomentsUseCaseFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public FlowUseCase<None, Result<AlbumResult>> get() {
    return provideCuratedMomentsUseCase(injectorProvider.get());
  }

  public static CuratedMomentsModule_ProvideCuratedMomentsUseCaseFactory create(
      Provider<Injector> injectorProvider) {
    return new CuratedMomentsModule_ProvideCuratedMomentsUseCaseFactory(injectorProvider);
  }

  public static FlowUseCase<None, Result<AlbumResult>> provideCuratedMomentsUseCase(
      Injector injector) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null use case never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(CuratedMomentsModule.INSTANCE.provideCuratedMomentsUseCase(injector));
  }
}
