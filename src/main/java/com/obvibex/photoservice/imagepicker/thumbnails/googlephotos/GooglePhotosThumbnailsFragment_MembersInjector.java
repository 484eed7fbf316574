/*
 * Fills the injectable fields of GooglePhotosThumbnailsFragment from Dagger providers.
 * injectMembers first sets the navigator declared on the base fragment by delegating to
 * BaseFragment_MembersInjector, then sets this class's own simpleErrorFactory. Each provider is
 * asked once per injection. The static inject method writes the field directly from another class,
 * so that field cannot be private.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import com.obvibex.photoservice.BaseFragment_MembersInjector;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.error.SimpleErrorFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosThumbnailsFragment_MembersInjector implements MembersInjector<GooglePhotosThumbnailsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SimpleErrorFactory> simpleErrorFactoryProvider;

  public GooglePhotosThumbnailsFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SimpleErrorFactory> simpleErrorFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.simpleErrorFactoryProvider = simpleErrorFactoryProvider;
  }

  public static MembersInjector<GooglePhotosThumbnailsFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SimpleErrorFactory> simpleErrorFactoryProvider) {
    return new GooglePhotosThumbnailsFragment_MembersInjector(navigatorProvider, simpleErrorFactoryProvider);
  }

  @Override
  public void injectMembers(GooglePhotosThumbnailsFragment instance) {
    // Base-class fields are injected first, following Dagger's rule of filling supertype members
    // before subtype ones.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectSimpleErrorFactory(instance, simpleErrorFactoryProvider.get());
  }

  /**
   * The annotation records, by fully qualified name, which field this method writes.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsFragment.simpleErrorFactory")
  public static void injectSimpleErrorFactory(GooglePhotosThumbnailsFragment instance,
      SimpleErrorFactory simpleErrorFactory) {
    instance.simpleErrorFactory = simpleErrorFactory;
  }
}
