/*
 * Fills the fragment's injected field. create wraps a Provider of ChooseAccountObserverFactory,
 * and injectMembers takes one factory from it and assigns it to the fragment's
 * chooseAccountObserverFactory field.
 */
package com.obvibex.libs.core.view.fragment;

import com.obvibex.photoservice.util.ChooseAccountObserver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageGooglePhotosOnboardingFragment_MembersInjector implements MembersInjector<ImageGooglePhotosOnboardingFragment> {
  // The injector keeps the provider rather than a factory instance, so each injection asks the
  // provider again.
  private final Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider;

  public ImageGooglePhotosOnboardingFragment_MembersInjector(
      Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider) {
    this.chooseAccountObserverFactoryProvider = chooseAccountObserverFactoryProvider;
  }

  public static MembersInjector<ImageGooglePhotosOnboardingFragment> create(
      Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider) {
    return new ImageGooglePhotosOnboardingFragment_MembersInjector(chooseAccountObserverFactoryProvider);
  }

  @Override
  public void injectMembers(ImageGooglePhotosOnboardingFragment instance) {
    // Calls get() once per injection, so whether fragments share a factory depends on how the
    // provider's binding is scoped.
    injectChooseAccountObserverFactory(instance, chooseAccountObserverFactoryProvider.get());
  }

  // Records the fully qualified name of the target field; it must match the field declared in the
  // fragment.
  @InjectedFieldSignature("com.obvibex.libs.core.view.fragment.ImageGooglePhotosOnboardingFragment.chooseAccountObserverFactory")
  public static void injectChooseAccountObserverFactory(
      ImageGooglePhotosOnboardingFragment instance,
      ChooseAccountObserver.ChooseAccountObserverFactory chooseAccountObserverFactory) {
    // A plain field assignment, which is why the fragment's field is public. It must run before
    // the fragment's onCreate, which calls create on this factory.
    instance.chooseAccountObserverFactory = chooseAccountObserverFactory;
  }
}
