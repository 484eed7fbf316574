/*
 * Fills the fragment's injected fields from three providers. injectMembers first sets the
 * navigator through BaseFragment_MembersInjector and then sets chooseAccountObserverFactory and
 * simpleErrorFactory through the static setters. It calls get() on each provider once per
 * injection, so the scope of each binding decides whether instances are shared. The setters assign
 * the fields directly, so those fields must stay reachable from this class. create only forwards
 * to the constructor.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import com.obvibex.photoservice.BaseFragment_MembersInjector;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.error.SimpleErrorFactory;
import com.obvibex.photoservice.util.ChooseAccountObserver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosBucketsFragment_MembersInjector implements MembersInjector<GooglePhotosBucketsFragment> {
  /**
   * Providers are stored here and not resolved until injectMembers runs.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider;

  private final Provider<SimpleErrorFactory> simpleErrorFactoryProvider;

  public GooglePhotosBucketsFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider,
      Provider<SimpleErrorFactory> simpleErrorFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.chooseAccountObserverFactoryProvider = chooseAccountObserverFactoryProvider;
    this.simpleErrorFactoryProvider = simpleErrorFactoryProvider;
  }

  public static MembersInjector<GooglePhotosBucketsFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider,
      Provider<SimpleErrorFactory> simpleErrorFactoryProvider) {
    return new GooglePhotosBucketsFragment_MembersInjector(navigatorProvider, chooseAccountObserverFactoryProvider, simpleErrorFactoryProvider);
  }

  @Override
  public void injectMembers(GooglePhotosBucketsFragment instance) {
    // The navigator field belongs to the base fragment, so its setter lives in that class's
    // injector.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectChooseAccountObserverFactory(instance, chooseAccountObserverFactoryProvider.get());
    injectSimpleErrorFactory(instance, simpleErrorFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsFragment.chooseAccountObserverFactory")
  public static void injectChooseAccountObserverFactory(GooglePhotosBucketsFragment instance,
      ChooseAccountObserver.ChooseAccountObserverFactory chooseAccountObserverFactory) {
    instance.chooseAccountObserverFactory = chooseAccountObserverFactory;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsFragment.simpleErrorFactory")
  public static void injectSimpleErrorFactory(GooglePhotosBucketsFragment instance,
      SimpleErrorFactory simpleErrorFactory) {
    instance.simpleErrorFactory = simpleErrorFactory;
  }
}
