/*
 * Builds the unqualified HttpLoggingInterceptor that the Base client takes, configured with the
 * HttpLoggingInterceptor.Level binding. get() resolves the level and passes it through the static
 * method to NetworkModule.INSTANCE, which throws a NullPointerException if the module returns
 * null.
 */
package com.obvibex.photoservice.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLoggingInterceptor$data_releaseFactory implements Factory<HttpLoggingInterceptor> {
  // The level comes from the logging-level binding, which derives it from BuildConfiguration, so
  // the amount logged follows the build settings rather than anything chosen here.
  private final Provider<HttpLoggingInterceptor.Level> levelProvider;

  public NetworkModule_ProvideLoggingInterceptor$data_releaseFactory(
      Provider<HttpLoggingInterceptor.Level> levelProvider) {
    this.levelProvider = levelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor$data_release(levelProvider.get());
  }

  public static NetworkModule_ProvideLoggingInterceptor$data_releaseFactory create(
      Provider<HttpLoggingInterceptor.Level> levelProvider) {
    return new NetworkModule_ProvideLoggingInterceptor$data_releaseFactory(levelProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor$data_release(
      HttpLoggingInterceptor.Level level) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor$data_release(level));
  }
}
