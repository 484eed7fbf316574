/*
 * Fills UploadFragment's priceFormatter field for Dagger. create stores the provider.
 * injectMembers gets an instance from it on every call and hands it to the static helper, which
 * assigns the field directly. The field therefore must not be private.
 */
package com.obvibex.photoservice.upload;

import com.obvibex.photoservice.util.PriceFormatter;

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
public final class UploadFragment_MembersInjector implements MembersInjector<UploadFragment> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public UploadFragment_MembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<UploadFragment> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new UploadFragment_MembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(UploadFragment instance) {
    // A fresh get() runs on each injection. Whether it returns a shared instance depends on the
    // binding's scope.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.upload.UploadFragment.priceFormatter")
  public static void injectPriceFormatter(UploadFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
