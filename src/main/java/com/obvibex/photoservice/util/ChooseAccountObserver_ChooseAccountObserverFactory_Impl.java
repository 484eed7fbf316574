/*
 * Adapts the assisted-injection factory interface to the generated ChooseAccountObserver_Factory.
 * Callers pass the activity result registry and a result callback, and the delegate adds the
 * injected ChooseAccount. The static create wraps one adapter in an InstanceFactory, so the graph
 * hands out that same adapter each time.
 */
package com.obvibex.photoservice.util;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
public final class ChooseAccountObserver_ChooseAccountObserverFactory_Impl implements ChooseAccountObserver.ChooseAccountObserverFactory {
  private final ChooseAccountObserver_Factory delegateFactory;

  public ChooseAccountObserver_ChooseAccountObserverFactory_Impl(
      ChooseAccountObserver_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChooseAccountObserver create(ActivityResultRegistry activityResultRegistry,
      Function1<? super ChooseAccountObserver.Result, Unit> callback) {
    // Each call builds a new observer from these two arguments plus a ChooseAccount supplied by
    // the delegate.
    return delegateFactory.get(activityResultRegistry, callback);
  }

  public static Provider<ChooseAccountObserver.ChooseAccountObserverFactory> create(
      ChooseAccountObserver_Factory delegateFactory) {
    return InstanceFactory.create(new ChooseAccountObserver_ChooseAccountObserverFactory_Impl(delegateFactory));
  }
}
