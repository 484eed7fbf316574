/*
 * Adapts EditorTabs_Factory to the EditorTabs.Factory interface. Callers inject the interface and
 * pass the layout and callbacks to create at runtime.
 */
package com.obvibex.photoservice.editor.tabs;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorTabs_Factory_Impl implements EditorTabs.Factory {
  private final EditorTabs_Factory delegateFactory;

  public EditorTabs_Factory_Impl(EditorTabs_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EditorTabs create(ConstraintLayout parent,
      Function1<? super TabDestination, Unit> onTabSelected,
      Function0<Unit> onTapAndCloseButtonClicked) {
    return delegateFactory.get(parent, onTabSelected, onTapAndCloseButtonClicked);
  }

  // Wraps one Impl instance in a Provider, so every get on that provider returns the same
  // instance.
  public static Provider<EditorTabs.Factory> create(EditorTabs_Factory delegateFactory) {
    return InstanceFactory.create(new EditorTabs_Factory_Impl(delegateFactory));
  }
}
