/*
 * Dagger factory that supplies the onboarding screen's state-and-actions container by delegating
 * to the module's singleton INSTANCE. The factory itself is a stateless singleton held in a nested
 * holder class. The JVM creates it on the first call to create().
 */
package com.obvibex.libs.core.di;

import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingState;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewAction;
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageGooglePhotosOnboardingModule_ProvideContainerFactory implements Factory<StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction>> {
  /**
   * Delegates to the static provideContainer(), so injection through the factory and the static
   * path return the same kind of value.
   */
  @Override
  public StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction> get(
      ) {
    return provideContainer();
  }

  public static ImageGooglePhotosOnboardingModule_ProvideContainerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction> provideContainer(
      ) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null container.
    return Preconditions.checkNotNullFromProvides(ImageGooglePhotosOnboardingModule.INSTANCE.provideContainer());
  }

  /**
   * The holder idiom defers construction until create() first touches InstanceHolder, and class
   * initialization makes that construction run once.
   */
  private static final class InstanceHolder {
    private static final ImageGooglePhotosOnboardingModule_ProvideContainerFactory INSTANCE = new ImageGooglePhotosOnboardingModule_ProvideContainerFactory();
  }
}
