/*
 * Supplies the unqualified Converter.Factory that both Retrofit bindings take. Because it has no
 * dependencies, it keeps a single factory object in InstanceHolder, and create() always returns
 * that object.
 */
package com.obvibex.photoservice.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideConverterFactory$data_releaseFactory implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    // Each call asks the module afresh, so the shared factory object does not reuse an earlier
    // Converter.Factory.
    return provideConverterFactory$data_release();
  }

  public static NetworkModule_ProvideConverterFactory$data_releaseFactory create() {
    return InstanceHolder.instance();
  }

  public static Converter.Factory provideConverterFactory$data_release() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConverterFactory$data_release());
  }

  // Holder idiom: the JVM initializes INSTANCE only when instance() first touches this class, and
  // class initialization is thread-safe, so no locking is needed.
  public static final class InstanceHolder {
    private static final NetworkModule_ProvideConverterFactory$data_releaseFactory INSTANCE = new NetworkModule_ProvideConverterFactory$data_releaseFactory();

    private InstanceHolder() {
    }

    public static NetworkModule_ProvideConverterFactory$data_releaseFactory instance() {
      return INSTANCE;
    }
  }
}
