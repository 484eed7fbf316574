/*
 * Creates ChooseAccountObserver instances from one injected value and two values known only at the
 * call site. The injected value is a ChooseAccount taken from its provider; the call-site values
 * are the activity result registry and the result callback. It implements no Factory interface
 * because get needs those runtime arguments, and the assisted-factory adapter calls get on it.
 */
package com.obvibex.photoservice.util;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChooseAccountObserver_Factory {
  private final Provider<ChooseAccountObserver.ChooseAccount> chooseAccountProvider;

  public ChooseAccountObserver_Factory(Provider<ChooseAccountObserver.ChooseAccount> chooseAccountProvider) {
    this.chooseAccountProvider = chooseAccountProvider;
  }

  public ChooseAccountObserver get(ActivityResultRegistry activityResultRegistry,
      Function1<? super ChooseAccountObserver.Result, Unit> callback) {
    // A ChooseAccount is fetched from the provider on every call, at the moment the observer is
    // built.
    return newInstance(chooseAccountProvider.get(), activityResultRegistry, callback);
  }

  public static ChooseAccountObserver_Factory create(
      Provider<ChooseAccountObserver.ChooseAccount> chooseAccountProvider) {
    return new ChooseAccountObserver_Factory(chooseAccountProvider);
  }

  public static ChooseAccountObserver newInstance(ChooseAccountObserver.ChooseAccount chooseAccount,
      ActivityResultRegistry activityResultRegistry,
      Function1<? super ChooseAccountObserver.Result, Unit> callback) {
    return new ChooseAccountObserver(chooseAccount, activityResultRegistry, callback);
  }
}
