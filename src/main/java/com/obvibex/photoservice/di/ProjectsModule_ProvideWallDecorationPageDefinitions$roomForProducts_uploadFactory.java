/*
 * Supplies the WallDecorationPageDefinitions that ProjectsModule creates with no inputs, as a
 * Dagger Factory with no fields. create() hands out one shared factory from InstanceHolder, and
 * every get() calls the static provide method, which asks the module singleton and throws on a
 * null result.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory
    implements Factory<WallDecorationPageDefinitions> {
  @Override
  public WallDecorationPageDefinitions get() {
    return provideWallDecorationPageDefinitions$roomForProducts_upload();
  }

  public static ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory create() {
    return InstanceHolder.instance();
  }

  public static WallDecorationPageDefinitions provideWallDecorationPageDefinitions$roomForProducts_upload() {
    return Preconditions.checkNotNullFromProvides(
        ProjectsModule.INSTANCE.provideWallDecorationPageDefinitions$roomForProducts_upload());
  }

  /**
   * Loaded on the first use of instance(), so the shared factory is built once, lazily, with class
   * initialization guarding against races between threads.
   */
  public static final class InstanceHolder {
    private static final ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory INSTANCE =
        new ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory();

    private InstanceHolder() {}

    public static ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory instance() {
      return INSTANCE;
    }
  }
}
