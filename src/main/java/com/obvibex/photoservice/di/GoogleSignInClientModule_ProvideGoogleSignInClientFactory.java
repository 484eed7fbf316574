/*
 * Produces a GoogleSignInClient by handing an ApplicationContext-qualified Context to
 * GoogleSignInClientModule. The binding is unscoped, so each get() fetches the Context and asks
 * the module for a client again. Whether those clients are distinct objects depends on the module.
 * A null from the module becomes a NullPointerException.
 */
package com.obvibex.photoservice.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoogleSignInClientModule_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<Context> contextProvider;

  public GoogleSignInClientModule_ProvideGoogleSignInClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // get() routes through the static method, so the null check runs on one code path whether the
    // Context comes from the provider or is passed in directly.
    return provideGoogleSignInClient(contextProvider.get());
  }

  public static GoogleSignInClientModule_ProvideGoogleSignInClientFactory create(
      Provider<Context> contextProvider) {
    return new GoogleSignInClientModule_ProvideGoogleSignInClientFactory(contextProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Context context) {
    return Preconditions.checkNotNullFromProvides(GoogleSignInClientModule.INSTANCE.provideGoogleSignInClient(context));
  }
}
