/*
 * Sets up Hilt injection for CommonActivity: both constructors register a listener that calls
 * inject() once a context is available, and inject() passes this activity to the lazily built
 * component. The component manager is the shared state here and is built at most once. The default
 * view-model factory is wrapped by Hilt's activity factory, with the superclass factory as its
 * delegate.
 */
package com.obvibex.photoservice.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CommonActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  public Hilt_CommonActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_CommonActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets reads skip the lock once the manager exists,
    // and the second check inside the lock stops two racing threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  public void inject() {
    // The flag means a repeated listener call injects only once.
    if (!injected) {
      injected = true;
      ((CommonActivity_GeneratedInjector) this.generatedComponent()).injectCommonActivity(UnsafeCasts.<CommonActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
