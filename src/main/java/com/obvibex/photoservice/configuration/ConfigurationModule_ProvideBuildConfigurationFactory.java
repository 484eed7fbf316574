/*
 * Supplies BuildConfiguration to the Dagger graph by delegating to the ConfigurationModule
 * singleton. create always returns one shared factory, which the holder class builds on first use.
 * get and the static provideBuildConfiguration both call the module method and throw if it returns
 * null.
 */
package com.obvibex.photoservice.configuration;

import com.obvibex.photoservice.core.configuration.BuildConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationModule_ProvideBuildConfigurationFactory implements Factory<BuildConfiguration> {
  @Override
  public BuildConfiguration get() {
    return provideBuildConfiguration();
  }

  public static ConfigurationModule_ProvideBuildConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfiguration provideBuildConfiguration() {
    return Preconditions.checkNotNullFromProvides(ConfigurationModule.INSTANCE.provideBuildConfiguration());
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises this on the first access from create, so the factory is built lazily and
     * only once.
     */
    private static final ConfigurationModule_ProvideBuildConfigurationFactory INSTANCE = new ConfigurationModule_ProvideBuildConfigurationFactory();

    private InstanceHolder() {}
  }
}
