/*
 * Fills AboutActivity's htmlAssetProvider field for Dagger. create stores the provider. Each
 * injectMembers call asks that provider for an instance and passes it to the static helper, which
 * writes the field directly. The field therefore has to be visible to this class.
 */
package com.obvibex.photoservice.ui.settings;

import com.obvibex.photoservice.providers.HtmlAssetProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<HtmlAssetProvider> htmlAssetProvider;

  public AboutActivity_MembersInjector(Provider<HtmlAssetProvider> htmlAssetProvider) {
    this.htmlAssetProvider = htmlAssetProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<HtmlAssetProvider> htmlAssetProvider) {
    return new AboutActivity_MembersInjector(htmlAssetProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Each injection calls get() again. Whether that returns a shared instance depends on the
    // binding's scope, not on this class.
    injectHtmlAssetProvider(instance, htmlAssetProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.ui.settings.AboutActivity.htmlAssetProvider")
  public static void injectHtmlAssetProvider(AboutActivity instance,
      HtmlAssetProvider htmlAssetProvider) {
    instance.htmlAssetProvider = htmlAssetProvider;
  }
}
