/*
 * Fills a BookEditorPreviewFragment's members from three providers. The injector and logger are
 * set through the BaseFragment_MembersInjector in the ui.base package, and the navigator is
 * assigned directly by this class's own setter. injectMembers calls get() once on each provider
 * for every injection.
 */
package com.obvibex.photoservice.book;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BookEditorPreviewFragment_MembersInjector implements MembersInjector<BookEditorPreviewFragment> {
  private final Provider<Injector> injectorProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<Navigator> navigatorProvider;

  public BookEditorPreviewFragment_MembersInjector(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider, Provider<Navigator> navigatorProvider) {
    this.injectorProvider = injectorProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BookEditorPreviewFragment> create(
      Provider<Injector> injectorProvider, Provider<AppLogger> appLoggerProvider,
      Provider<Navigator> navigatorProvider) {
    return new BookEditorPreviewFragment_MembersInjector(injectorProvider, appLoggerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(BookEditorPreviewFragment instance) {
    // The two base-class members are set before the fragment's own navigator field.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectAppLogger(instance, appLoggerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the field directly, so the navigator field of BookEditorPreviewFragment must be
   * reachable from this package.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.book.BookEditorPreviewFragment.navigator")
  public static void injectNavigator(BookEditorPreviewFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
