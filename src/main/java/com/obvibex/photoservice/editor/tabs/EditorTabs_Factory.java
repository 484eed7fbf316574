/*
 * Builds EditorTabs by combining a TabsRouter from the injection graph with a parent layout and
 * two callbacks that the caller passes in at creation time.
 */
package com.obvibex.photoservice.editor.tabs;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorTabs_Factory {
  private final Provider<TabsRouter> tabsRouterProvider;

  public EditorTabs_Factory(Provider<TabsRouter> tabsRouterProvider) {
    this.tabsRouterProvider = tabsRouterProvider;
  }

  // Asks the provider for a TabsRouter on every call, so whether tabs share one router depends on
  // that provider's scope.
  public EditorTabs get(ConstraintLayout parent,
      Function1<? super TabDestination, Unit> onTabSelected,
      Function0<Unit> onTapAndCloseButtonClicked) {
    return newInstance(parent, tabsRouterProvider.get(), onTabSelected, onTapAndCloseButtonClicked);
  }

  public static EditorTabs_Factory create(Provider<TabsRouter> tabsRouterProvider) {
    return new EditorTabs_Factory(tabsRouterProvider);
  }

  // Static path that skips the provider, for callers that already hold a TabsRouter.
  public static EditorTabs newInstance(ConstraintLayout parent, TabsRouter tabsRouter,
      Function1<? super TabDestination, Unit> onTabSelected,
      Function0<Unit> onTapAndCloseButtonClicked) {
    return new EditorTabs(parent, tabsRouter, onTabSelected, onTapAndCloseButtonClicked);
  }
}
