/*
 * Dagger factory for UploadServiceHelper. Each get() reads a Context from the provider and passes
 * it to CheckoutModule.INSTANCE, which creates the helper.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;

import com.obvibex.photoservice.checkout.util.UploadServiceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the Context dependency as the application context, not an activity
 * context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CheckoutModule_ProvideUploadServiceHelper$fullApp_liveUploadFactory implements Factory<UploadServiceHelper> {
  private final Provider<Context> contextProvider;

  public CheckoutModule_ProvideUploadServiceHelper$fullApp_liveUploadFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadServiceHelper get() {
    // No caching happens here, so every call reaches the module again.
    return provideUploadServiceHelper$fullApp_liveUpload(contextProvider.get());
  }

  public static CheckoutModule_ProvideUploadServiceHelper$fullApp_liveUploadFactory create(
      Provider<Context> contextProvider) {
    return new CheckoutModule_ProvideUploadServiceHelper$fullApp_liveUploadFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so callers never receive null.
   */
  public static UploadServiceHelper provideUploadServiceHelper$fullApp_liveUpload(Context context) {
    return Preconditions.checkNotNullFromProvides(CheckoutModule.INSTANCE.provideUploadServiceHelper$fullApp_liveUpload(context));
  }
}
