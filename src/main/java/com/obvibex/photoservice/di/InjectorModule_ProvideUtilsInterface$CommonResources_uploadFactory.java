/*
 * Supplies the UtilsInterface that InjectorModule builds with no inputs, as a Dagger Factory with
 * no fields, so one shared instance from InstanceHolder serves all callers of create().
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.controller.UtilsInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory
    implements Factory<UtilsInterface> {
  @Override
  public UtilsInterface get() {
    // No instance is kept here, so each call reaches the module method again.
    return provideUtilsInterface$CommonResources_upload();
  }

  public static InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory create() {
    return InstanceHolder.instance();
  }

  public static UtilsInterface provideUtilsInterface$CommonResources_upload() {
    return Preconditions.checkNotNullFromProvides(
        InjectorModule.INSTANCE.provideUtilsInterface$CommonResources_upload());
  }

  /**
   * Loaded on the first call to instance(), so the shared factory is created lazily and once,
   * under the JVM's class-initialization locking.
   */
  public static final class InstanceHolder {
    private static final InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory INSTANCE =
        new InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory();

    private InstanceHolder() {}

    public static InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory instance() {
      return INSTANCE;
    }
  }
}
