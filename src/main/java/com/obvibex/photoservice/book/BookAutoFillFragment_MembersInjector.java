/*
 * Fills the injectable members of a BookAutoFillFragment from five providers. injectMembers calls
 * get() once on each provider and passes the value to a setter. The navigator is handled by
 * BaseFragment_MembersInjector, and the other four go through this class's own static setters,
 * which assign the fields directly. Those setters can be called on their own, and because they
 * write the fields by name, BookAutoFillFragment must keep these fields accessible from this
 * package.
 */
package com.obvibex.photoservice.book;

import com.obvibex.photoservice.BaseFragment_MembersInjector;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.imagepicker.ImagePickerPersistentSelectionStore;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.providers.ProductPriceFormatter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BookAutoFillFragment_MembersInjector implements MembersInjector<BookAutoFillFragment> {
  /**
   * Providers are stored rather than values, so nothing is fetched until injectMembers runs, and
   * each injection asks every provider again.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DevPreferences> devPreferencesProvider;

  private final Provider<ProductCatalogProvider> productCatalogProvider;

  private final Provider<ProductPriceFormatter> productPriceFormatterProvider;

  private final Provider<ImagePickerPersistentSelectionStore> persistentSelectionStoreProvider;

  public BookAutoFillFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<DevPreferences> devPreferencesProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<ProductPriceFormatter> productPriceFormatterProvider,
      Provider<ImagePickerPersistentSelectionStore> persistentSelectionStoreProvider) {
    this.navigatorProvider = navigatorProvider;
    this.devPreferencesProvider = devPreferencesProvider;
    this.productCatalogProvider = productCatalogProvider;
    this.productPriceFormatterProvider = productPriceFormatterProvider;
    this.persistentSelectionStoreProvider = persistentSelectionStoreProvider;
  }

  /**
   * Same as calling the constructor; gives callers a static entry point that takes the five
   * providers in constructor order.
   */
  public static MembersInjector<BookAutoFillFragment> create(
      Provider<Navigator> navigatorProvider, Provider<DevPreferences> devPreferencesProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<ProductPriceFormatter> productPriceFormatterProvider,
      Provider<ImagePickerPersistentSelectionStore> persistentSelectionStoreProvider) {
    return new BookAutoFillFragment_MembersInjector(navigatorProvider, devPreferencesProvider, productCatalogProvider, productPriceFormatterProvider, persistentSelectionStoreProvider);
  }

  @Override
  public void injectMembers(BookAutoFillFragment instance) {
    // The base-class member is set first, then the fragment's own fields, in the order the
    // providers were passed in; if any provider's get() throws, the fields after it stay unset.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectDevPreferences(instance, devPreferencesProvider.get());
    injectProductCatalogProvider(instance, productCatalogProvider.get());
    injectProductPriceFormatter(instance, productPriceFormatterProvider.get());
    injectPersistentSelectionStore(instance, persistentSelectionStoreProvider.get());
  }

  /**
   * The annotation records the field this setter writes. The method assigns the value as given and
   * performs no null check.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.book.BookAutoFillFragment.devPreferences")
  public static void injectDevPreferences(BookAutoFillFragment instance,
      DevPreferences devPreferences) {
    instance.devPreferences = devPreferences;
  }

  /**
   * Like the other setters, this is a plain field assignment, so calling it again replaces the
   * previous store.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.book.BookAutoFillFragment.persistentSelectionStore")
  public static void injectPersistentSelectionStore(BookAutoFillFragment instance,
      ImagePickerPersistentSelectionStore persistentSelectionStore) {
    instance.persistentSelectionStore = persistentSelectionStore;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.book.BookAutoFillFragment.productCatalogProvider")
  public static void injectProductCatalogProvider(BookAutoFillFragment instance,
      ProductCatalogProvider productCatalogProvider) {
    instance.productCatalogProvider = productCatalogProvider;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.book.BookAutoFillFragment.productPriceFormatter")
  public static void injectProductPriceFormatter(BookAutoFillFragment instance,
      ProductPriceFormatter productPriceFormatter) {
    instance.productPriceFormatter = productPriceFormatter;
  }
}
