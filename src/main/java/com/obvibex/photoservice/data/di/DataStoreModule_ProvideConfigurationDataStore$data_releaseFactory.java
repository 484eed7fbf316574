/*
 * Supplies the DataStore that holds ClientConfigurationLocal by combining the application context
 * with the configuration serializer. get() resolves both providers and hands them to the static
 * provide method. That method delegates to DataStoreModule.INSTANCE and turns a null result into a
 * NullPointerException through Preconditions. The scope metadata marks the binding as singleton,
 * but get() keeps no instance of its own, so each direct call asks the module again.
 */
package com.obvibex.photoservice.data.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.obvibex.photoservice.data.datasource.local.ClientConfigurationLocalSerializer;
import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataStoreModule_ProvideConfigurationDataStore$data_releaseFactory implements Factory<DataStore<ClientConfigurationLocal>> {
  // Carries the ApplicationContext qualifier listed in the metadata, so the context passed on is
  // the application context rather than an activity's.
  private final Provider<Context> contextProvider;

  private final Provider<ClientConfigurationLocalSerializer> configurationLocalSerializerProvider;

  public DataStoreModule_ProvideConfigurationDataStore$data_releaseFactory(
      Provider<Context> contextProvider,
      Provider<ClientConfigurationLocalSerializer> configurationLocalSerializerProvider) {
    this.contextProvider = contextProvider;
    this.configurationLocalSerializerProvider = configurationLocalSerializerProvider;
  }

  @Override
  public DataStore<ClientConfigurationLocal> get() {
    // Both providers are resolved before the module call, so if either one fails, the failure
    // surfaces here and the module never runs.
    return provideConfigurationDataStore$data_release(contextProvider.get(), configurationLocalSerializerProvider.get());
  }

  public static DataStoreModule_ProvideConfigurationDataStore$data_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<ClientConfigurationLocalSerializer> configurationLocalSerializerProvider) {
    return new DataStoreModule_ProvideConfigurationDataStore$data_releaseFactory(contextProvider, configurationLocalSerializerProvider);
  }

  public static DataStore<ClientConfigurationLocal> provideConfigurationDataStore$data_release(
      Context context, ClientConfigurationLocalSerializer configurationLocalSerializer) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideConfigurationDataStore$data_release(context, configurationLocalSerializer));
  }
}
