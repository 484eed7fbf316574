/*
 * Supplies AppLogger instances through Dagger's Factory interface. get() pulls an Injector from
 * the wrapped provider on every call and passes it to the static provideAppLogger, which delegates
 * to the LoggerModule singleton. The static create and provideAppLogger methods let callers build
 * the factory or obtain a logger without holding an instance.
 */
package com.obvibex.photoservice.logger;

import com.obvibex.photoservice.di.Injector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoggerModule_ProvideAppLoggerFactory implements Factory<AppLogger> {
  private final Provider<Injector> injectorProvider;

  public LoggerModule_ProvideAppLoggerFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public AppLogger get() {
    return provideAppLogger(injectorProvider.get());
  }

  public static LoggerModule_ProvideAppLoggerFactory create(Provider<Injector> injectorProvider) {
    return new LoggerModule_ProvideAppLoggerFactory(injectorProvider);
  }

  public static AppLogger provideAppLogger(Injector injector) {
    // Throws if the module hands back null, so callers never receive a null logger.
    return Preconditions.checkNotNullFromProvides(LoggerModule.INSTANCE.provideAppLogger(injector));
  }
}
