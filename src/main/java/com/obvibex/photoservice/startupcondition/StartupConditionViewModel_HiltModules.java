/*
 * Registers StartupConditionViewModel with Hilt's view model factory in two halves. BindsModule
 * puts the view model into a string-keyed map in each view model component, and KeyModule adds the
 * same string to a key set in the activity-retained component. The factory checks the set to tell
 * that the class is served by Hilt, then takes the instance from the map.
 */
package com.obvibex.photoservice.startupcondition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt's modules for {@link StartupConditionViewModel}: the view model goes into the view model component's map,
 * and its key into the set of keys that the activity's view model factory serves.
 */
@OriginatingElement(
    topLevelClass = StartupConditionViewModel.class
)
public final class StartupConditionViewModel_HiltModules {
  private StartupConditionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * There is no body: the view model's own injected constructor builds the instance that goes
     * into the map.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvibex.photoservice.startupcondition.StartupConditionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(StartupConditionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the map key above exactly, or the factory finds the key in the set but no
      // entry in the map.
      return "com.obvibex.photoservice.startupcondition.StartupConditionViewModel";
    }
  }
}
